/*
 * Login screen of the account SDK. On creation it fills its two fields from the account that
 * GSReadAccount reads back. The close button binds the receiver to this screen and sends a closed
 * login result. The login button locks both buttons and both fields and hands the check to a
 * LoginRunnable on a new thread. The static getters let code in this package read the fields of a
 * given screen.
 */
package com.melmerix.gsgamesdk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melmerix.gsgamesdk.command.GSReadAccount;
import com.melmerix.gsgamesdk.gshandle.GSAccount;
import com.melmerix.gsgamesdk.gshandle.GSEvent;
import com.melmerix.gsgamesdk.gshandle.GSResult;

import java.io.IOException;

/**
 * 登录接口
 *
 */
public class LoginActivity extends GSActivity {
	
	/**
	 * 登录账号
	 */
	private EditText mAccount;
	/*
	 * 登录密码
	 */
	private EditText mPassword;
	/**
	 * 登录按钮
	 */
	private Button mLogin;
	/**
	 * 关闭按钮
	 */
	private Button mClose;
	
	/**
	 * Shows the account last saved by a successful login, if any.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(RR.layout("activity_login"));
		
		mAccount = (EditText)this.findViewById(RR.id("login_account_edit"));
		mPassword = (EditText)this.findViewById(RR.id("login_passwd_edit"));
		mLogin = (Button)this.findViewById(RR.id("login_login_btn"));
		mClose = (Button)this.findViewById(RR.id("login_close_btn"));
		
		// On an IOException the fields keep what the layout gives them, and the screen still
		// opens. In GSHandleTest the first login shows an empty account field.
		try {
			GSAccount account = new GSReadAccount(this).Account();
			mAccount.setText(account.mAccountName);
			mPassword.setText(account.mPassWord);
		} catch (IOException e) {
		}
	}
	
	static EditText getAccountEdit(LoginActivity a)
	{
		return a.mAccount;
	}
	
	static EditText getPasswordEdit(LoginActivity a)
	{
		return a.mPassword;
	}
	
	/**
	 *  关闭登录界面
	 */
	public void login_closeevt(View v)
	{
		// The receiver is bound to this screen before the message is sent. GSHandleTest shows
		// GS_CLOSED reaching the engine as response 904, and the screen still finishing after
		// GSHandle is destroyed.
		Core.getInstance().getReceiver().SetBindActivity(this);
		GSGameHandle.sendMessage(
				GSEvent.ONLOGIN_COMPLETE,
				GSResult.GS_CLOSED,"login is closed!","",true,true);
	}
	
	/**
	 * Both buttons and both fields change together, so while a check runs nothing can be edited,
	 * closed or submitted again.
	 */
	@Override
	public void SetButtonEnable(boolean bEnable)
	{
		mLogin.setEnabled(bEnable);
		mClose.setEnabled(bEnable);
		
		mAccount.setEnabled(bEnable);
		mPassword.setEnabled(bEnable);
	}
	
	/**
	 * Locks the inputs and checks the account on a worker thread; the result unlocks them or
	 * closes the screen.
	 */
	public void login_evt(View v)
	{
		// Locking comes before the thread starts, so a second click cannot start another worker
		// while the first is still running.
		SetButtonEnable(false);
		new Thread(new LoginRunnable(this)).start();
	}
}
