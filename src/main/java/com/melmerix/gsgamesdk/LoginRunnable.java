package com.melmerix.gsgamesdk;

import com.melmerix.gsgamesdk.command.GSLogin;

class LoginRunnable implements Runnable{
	final LoginActivity activity;
	LoginRunnable(LoginActivity a)
	{
		activity = a;
	}
	/**
	 * Runs on a worker thread. It needs Core.initialize to have run, because getInstance throws
	 * otherwise.
	 */
	public void run()
	{
		
		GSLogin hlogin = new GSLogin(
				Core.getInstance().getUrl(),Core.getInstance().getNameSpace());
		
		hlogin.userLogin(LoginActivity.getAccountEdit(activity).getText().toString(), 
				LoginActivity.getPasswordEdit(activity).getText().toString());
	}
}
