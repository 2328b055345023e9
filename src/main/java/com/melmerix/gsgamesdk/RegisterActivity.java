/*
 * Registration screen. onCreate looks up its views by name, and register_evt disables input and
 * starts a RegisterThread in the background. register_closeevt reports a closed result to the
 * register listener and broadcasts a close status. The Get methods return the current text of the
 * four input fields.
 */
package com.melmerix.gsgamesdk;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.muzhiwan.embed.sdk.PopUtils;
import com.muzhiwan.embed.utils.SDKUtils;
import com.melmerix.gsgamesdk.gshandle.GSEvent;
import com.melmerix.gsgamesdk.gshandle.GSResult;
import com.melmerix.gsgamesdk.thread.RegisterThread;

import java.lang.reflect.Method;

/**
 * 注册接口
 *
 */
public class RegisterActivity extends GSActivity {

	/**
	 * 注册账号
	 */
	private EditText mAccount;
	/*
	 * 注册密码
	 */
	private EditText mPassword;
	
	/*
	 * 确定密码
	 */
	private EditText mCPassword;
	/*
	 * 注册邮箱
	 */
	private EditText mEmail;
	/**
	 * 注册确定按钮
	 */
	private Button mRegister;
	
	/**
	 * 注册按钮关闭按钮
	 */
	private Button mRegClose;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PopUtils.xiaozemaliya(this);
		SDKUtils.setUnCaughtHandler(this);
		
        // The layout and view ids are resolved by name through RR rather than through the
        // generated R constants.
        setContentView(RR.layout("activity_register"));
        
        mAccount = (EditText)this.findViewById(RR.id("register_user_edit"));
        mEmail = (EditText)this.findViewById(RR.id("register_email_edit"));
        mPassword = (EditText)this.findViewById(RR.id("register_passwd_edit"));
        mCPassword = (EditText)this.findViewById(RR.id("register_confirmpasswd_edit"));
        mRegister = (Button)this.findViewById(RR.id("register_btn"));
        mRegClose = (Button)this.findViewById(RR.id("register_close_btn"));
        	
	}

	/**
	 * Looks up getBaseContext reflectively on the runtime class and returns that context's
	 * resources. If the lookup or the call throws, it falls back to the Activity's own resources.
	 */
	@Override
	public Resources getResources() {
     Resources res;
     try {
      Method method = getClass().getMethod("getBaseContext");
      Context c = (Context) method.invoke(this);
      res = c.getResources();
     } catch (Exception e) {
      e.printStackTrace();
      res = super.getResources();
     }
     return res;
	}
	/**
     *  关闭注册界面
     */
    public void register_closeevt(View v)
    {
    	// The receiver is bound first. Then ONREGISTER_COMPLETE with GS_CLOSED goes to the
    	// register listener, and a broadcast with close and enable set to true and an empty alert
    	// is sent.
    	Core.getInstance().getReceiver().SetBindActivity(this);
		GSGameHandle.sendMessage(
				GSEvent.ONREGISTER_COMPLETE, 				
				GSResult.GS_CLOSED,"register is closed!","",true,true);
    }
	
	
	
	public String GetAccount()
	{
		return mAccount.getText().toString();
	}
	public String GetPassword()
	{
		return mPassword.getText().toString();
	}
	public String GetConfirPassword()
	{
		return mCPassword.getText().toString();
	}
	public String GetEMail()
	{
		return mEmail.getText().toString();
	}
	
	/**
	 * Disables or enables both buttons and all four fields together; register_evt calls it with
	 * false before the worker thread starts.
	 */
	@Override
	public void  SetButtonEnable(boolean bEnable)
	{
		mRegister.setEnabled(bEnable);
		mRegClose.setEnabled(bEnable);
		
		mAccount.setEnabled(bEnable);
		mEmail.setEnabled(bEnable);
		mPassword.setEnabled(bEnable);
		mCPassword.setEnabled(bEnable);
	}

    public void register_evt(View v){
    	SetButtonEnable(false);
    	// RegisterThread runs on a new thread rather than the UI thread; the controls stay
    	// disabled until something calls SetButtonEnable(true).
    	new Thread(new RegisterThread(this)).start();
    }
    
    @Override
	protected void onPause() {
    	super.onPause();
		// The popup window is hidden on pause and shown again in onResume, following the
		// activity's visibility.
		PopUtils.hideWindow(this);
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		PopUtils.showWindow(this);
	}
    
}
