/*
 * Wraps an IabHelper. The context, public key and debug flag must be set first, and Init then
 * builds the helper from them. Destory disposes of it and nulls the field, so a repeated call does
 * nothing.
 */
package com.renneto.gplayshop;

import android.content.Context;

import com.renneto.gplayshop.util.IabHelper;

public  class GPlayHelper {
	private Context m_hcontext;						// activity的上下文
	private String m_sbase64EncodedPublicKey;		// 公钥
	private boolean m_bdebug;						// 是否要Debug 输出
	public   IabHelper m_hHelper = null;			// IabHelper本体
	
	public void SetContext(Context context)
	{
		m_hcontext = context;
	}
	
	public void SetPublicKey(String PublicKey)
	{
		m_sbase64EncodedPublicKey = PublicKey;
	}
	
	public void SetDebug(boolean bdebug)
	{
		m_bdebug = bdebug;
	}
	
	/**
	 * Returns true when the app's package name does not start with the given prefix; for example,
	 * "com.example" against "com.example.game" gives false.
	 */
	public boolean CheckPackageName(String PacketName)
	{
		String sPacketName = m_hcontext.getPackageName();
		if(!sPacketName.startsWith(PacketName)){
			return true;
		}
		return false;
	}
	
	public String getPackageName(){
		return m_hcontext.getPackageName();
	}
	
	public void Init()
	{
		m_hHelper = new IabHelper(m_hcontext, m_sbase64EncodedPublicKey);
		m_hHelper.enableDebugLogging(m_bdebug);
	}
	
	public void Destory()
	{
		if(m_hHelper != null){
			m_hHelper.dispose();
			m_hHelper = null;
		}
	}
}
