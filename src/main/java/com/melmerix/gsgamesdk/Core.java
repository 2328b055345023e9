/*
 * Keeps one process-wide Core that holds the context, URL and namespace given at setup, along with
 * a GSReceiver registered for broadcasts whose action is SPECIAL_INTENT_FILTER. Other classes
 * reach these values through getInstance, so initialize must run before any of them.
 */
package com.melmerix.gsgamesdk;

import android.content.Context;
import android.content.IntentFilter;

import com.melmerix.gsgamesdk.broadcast.GSReceiver;

/**
 * 核心控制类
 *
 */
public class Core {
	public static final String SPECIAL_INTENT_FILTER = "com.melmerix.gs.action.";
	public static final String SPECIAL_COMMAND = "com.melmerix.gsgamesdk.broadcast.action.rec";
	
	
	private Core(Context context,String sUrl,String sNameSpace)
	{
		mContext = context;
		mNameSpace = sNameSpace;
		mURL = sUrl;
		 
		// The filter matches only this exact action string, which is the one
		// GSGameHandle.sendMessage broadcasts, so those messages are delivered to mReceive.
		IntentFilter  filter = new IntentFilter(SPECIAL_INTENT_FILTER);
		mContext.registerReceiver(mReceive, filter);  
	}
	
	
	private Context mContext;
	private String mURL;
	private String mNameSpace;
	
	public Context getContext()
	{
		return mContext;
	}
	public GSReceiver getReceiver()
	{
		return mReceive;
	}
	public String getUrl()
	{
		return mURL;
	}
	public String getNameSpace()
	{
		return mNameSpace;
	}
	
	/**
	 * Field initializers run before the constructor body, so mReceive is already non-null when the
	 * constructor registers it.
	 */
	private GSReceiver mReceive = new GSReceiver();
	
	private static Core instance = null;
	public static Core getInstance()
	{
		if(null == instance)
		{
			throw new RuntimeException("Not initialized GS!");
		}else{
			return instance;
		}		
	}
	
	/**
	 * Each call builds a new Core and registers a new receiver, replacing any earlier instance,
	 * whose receiver is unregistered. Until the first call, getInstance throws.
	 */
	public static void initialize(Context context,String sUrl,String sNameSpace)
	{
		if(null != instance)
		{
			instance.mContext.unregisterReceiver(instance.mReceive);
		}
		instance = new Core(context,sUrl,sNameSpace);
	}
}
