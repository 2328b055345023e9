package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

/**
 * Stand-in for the Xiaomi game center SDK, a sign-in and pay service that can't be had.
 * miLogin signs in the account that a caller has set with setAccount, and otherwise answers
 * the cancel code (-12). A payment is answered as cancelled (-18004) unless a test's own call
 * to setPayAnswer sets it to paid (0) or failed (-18003). miLogout answers -104.
 */
public class MiCommplatform
{
	public static final int LOGIN_CANCEL = -12;
	public static final int LOGOUT_SUCCESS = -104;
	public static final int PAY_SUCCESS = 0;
	public static final int PAY_FAILURE = -18003;
	public static final int PAY_CANCEL = -18004;
	
	private static MiCommplatform Instance;
	private static MiAccountInfo Account;
	private static int PayAnswer = PAY_CANCEL;
	
	private MiAppInfo AppInfo;
	private MiBuyInfoOffline LastOrder;
	
	public static void Init(Context context, MiAppInfo appInfo)
	{
		Instance = new MiCommplatform();
		Instance.AppInfo = appInfo;
	}
	
	public static MiCommplatform getInstance()
	{
		return Instance;
	}
	
	/** Sets the account whom the next login signs in; null makes it cancel. */
	public static void setAccount(MiAccountInfo account)
	{
		Account = account;
	}
	
	public static void setPayAnswer(int code)
	{
		PayAnswer = code;
	}
	
	public MiAppInfo getAppInfo()
	{
		return AppInfo;
	}
	
	/** The last order given to miUniPayOffline. */
	public MiBuyInfoOffline getLastOrder()
	{
		return LastOrder;
	}
	
	public void miLogin(Activity activity, OnLoginProcessListener listener)
	{
		listener.finishLoginProcess(Account != null ? 0 : LOGIN_CANCEL, Account);
	}
	
	public void miUniPayOffline(Activity activity, MiBuyInfoOffline order, OnPayProcessListener listener)
	{
		LastOrder = order;
		listener.finishPayProcess(PayAnswer);
	}
	
	public void miLogout(OnLoginProcessListener listener)
	{
		listener.finishLoginProcess(LOGOUT_SUCCESS, null);
	}
}
