/*
 * Game-facing entry point. initialize sets up Core, and login and register store a listener and
 * then open the matching activity. sendMessage later reports a result code to that listener and
 * broadcasts a JSON status inside the app. The listeners live in one static GSCallBackBill shared
 * by every instance, so a later login or register call replaces the earlier listener, and Destory
 * clears both.
 */
package com.melmerix.gsgamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melmerix.gsgamesdk.command.GSCallBackBill;
import com.melmerix.gsgamesdk.gshandle.GSComm;
import com.melmerix.gsgamesdk.gshandle.GSEvent;
import com.melmerix.gsgamesdk.gshandle.GSResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏接口类
 *
 */
public class GSGameHandle {
	
	private static GSCallBackBill mCallBack = new GSCallBackBill();
	
	public void initialize(Context hAppcontext,String sUrl,String sNameSpace)
	{
		 Core.initialize(hAppcontext,sUrl,sNameSpace);
	}
	
	public  void Destory()
	{
		 mCallBack.mLoginComplete = null;
		 mCallBack.mRegisterComplete = null;
	}
	
	public void login(Activity hactivity,GSComm.OnGSCommFinishedListener hListener)
	{
		mCallBack.mLoginComplete = hListener;
		Intent intent = new Intent();
		intent.setClass(hactivity.getApplicationContext(), LoginActivity.class); 
		hactivity.startActivity( intent);
	}
	
	public void register(Activity hactivity,GSComm.OnGSCommFinishedListener hListener)
	{
		mCallBack.mRegisterComplete = hListener;
		Intent intent = new Intent();
		intent.setClass(hactivity.getApplicationContext(), RegisterActivity.class); 
		hactivity.startActivity( intent);
	}
	
	/**
	 * An empty sCommand skips the listeners and only broadcasts. ONLOGIN_COMPLETE goes to the
	 * login listener, and any other non-empty command goes to the register listener. Code and sMsg
	 * go to the listener, while AlertMsg, bclose and bEnable go into the broadcast JSON, for
	 * example {"close":true,"enable":true,"msg":""}.
	 */
	public static void sendMessage(String  sCommand,int Code , String sMsg,String AlertMsg,boolean bclose,boolean bEnable)
	{
		JSONObject ObjectMsg = new JSONObject( );
		String sdata ="";
		try {
			
			ObjectMsg.put("close", bclose);
			ObjectMsg.put("enable", bEnable);
			ObjectMsg.put("msg", AlertMsg);
			sdata = ObjectMsg.toString();
		} catch (JSONException e) {
			
		}
		
		 if(!sCommand.equals("") )
		 {			 
		    	if(sCommand.equals(GSEvent.ONLOGIN_COMPLETE))
		    	{	    		
		    		if(mCallBack.mLoginComplete != null)
		    		{
		    			mCallBack.mLoginComplete.onGSCommFinished(new GSResult(Code, sMsg));
		    		}
		    	}else{
		    		
		    		if(mCallBack.mRegisterComplete != null)
		    		{
		    			mCallBack.mRegisterComplete.onGSCommFinished(new GSResult(Code, sMsg));
		    		}
		    	}		    	
		 }
		
		// Throws if Core was never initialized; setPackage limits delivery to this app's own
		// package.
		Context context = Core.getInstance().getContext();
		context.sendBroadcast(new Intent(Core.SPECIAL_INTENT_FILTER)
				.setPackage(context.getPackageName())
				.putExtra("msg", sdata));	
	}
	
}
