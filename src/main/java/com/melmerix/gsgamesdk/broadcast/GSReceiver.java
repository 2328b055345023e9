/*
 * Receives a broadcast whose "msg" extra holds a JSON object and applies it to the bound
 * GSActivity. It shows the object's text as a toast, sets button enablement, and may then finish
 * the activity.
 */
package com.melmerix.gsgamesdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.melmerix.gsgamesdk.GSActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GSReceiver extends BroadcastReceiver {
	
	protected GSActivity mactive = null;
	
	protected boolean mClosed = false;
	protected boolean mEnable = false;
	
	protected String mMsg = "";
	
	public void SetBindActivity(GSActivity active)
	{
		mactive = active;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		try {
			
			// A missing "close", "enable" or "msg" key throws JSONException, which is swallowed,
			// so every later step is skipped.
			JSONObject pjson = new JSONObject( intent.getStringExtra("msg") );
			
			mClosed = pjson.getBoolean("close");
			mEnable = pjson.getBoolean("enable");
			mMsg = pjson.getString("msg");
			
			if(!mMsg.equals("") && mactive != null)
				Toast.makeText( mactive.getApplicationContext(), mMsg , Toast.LENGTH_LONG).show();
			
			if( mactive != null )
				mactive.SetButtonEnable(mEnable);
			
			// Finishing comes last, after the toast and the button update.
			if( mClosed && mactive != null )
				mactive.finish();
			
		} catch (JSONException e) { }
		
	}

}
