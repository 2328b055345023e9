/*
 * Logs in with the account and password typed into LoginActivity, using Core's URL and namespace.
 * On failure it broadcasts the error text with controls re-enabled and stops. On success it saves
 * the credentials and runs LoginThread directly on the current thread.
 */
package com.melmerix.gsgamesdk;

import com.melmerix.gsgamesdk.command.GSLogin;
import com.melmerix.gsgamesdk.command.GSSaveAccount;
import com.melmerix.gsgamesdk.gshandle.GSResult;
import com.melmerix.gsgamesdk.thread.LoginThread;

import java.io.FileNotFoundException;

class LoginRunnable implements Runnable{
	final LoginActivity activity;
	LoginRunnable(LoginActivity a)
	{
		activity = a;
	}
	public void run()
	{
		
		GSLogin hlogin = new GSLogin(
				Core.getInstance().getUrl(),Core.getInstance().getNameSpace());
		
		String sAccount = LoginActivity.getAccountEdit(activity).getText().toString();
		String sPassword = LoginActivity.getPasswordEdit(activity).getText().toString();
		int nresult = hlogin.userLogin(sAccount, sPassword);
		
		// Binding happens before either branch, so it is already in place when sendMessage
		// broadcasts on failure.
		Core.getInstance().getReceiver().SetBindActivity(activity);
		if( nresult != GSResult.GS_SUCCESS )
		{
			GSGameHandle.sendMessage("", nresult, "", GSResult.GetError(nresult), false, true);
			return;
		}
		try {
			new GSSaveAccount(activity).Account(sAccount, sPassword);
		} catch (FileNotFoundException e) {
		}
		new LoginThread(activity).run();
	}
}
