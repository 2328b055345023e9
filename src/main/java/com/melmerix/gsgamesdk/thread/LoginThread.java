/*
 * Sends a login-complete success message through GSGameHandle without contacting the server or
 * checking any input; both trailing flags are true.
 */
package com.melmerix.gsgamesdk.thread;

import android.app.Activity;

import com.melmerix.gsgamesdk.GSGameHandle;
import com.melmerix.gsgamesdk.gshandle.GSEvent;
import com.melmerix.gsgamesdk.gshandle.GSResult;

public class LoginThread extends GSThread {
	
	public LoginThread(Activity _pactive) {
		super(_pactive);
	}

	@Override
	public void run()
	{
		GSGameHandle.sendMessage
				( GSEvent.ONLOGIN_COMPLETE ,
					GSResult.GS_SUCCESS,
					"www.gameportal.example",
					"success",
					true,
					true );
	}

}
