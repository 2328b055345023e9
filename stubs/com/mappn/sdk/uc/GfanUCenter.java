package com.mappn.sdk.uc;

import android.app.Activity;

/**
 * Stand-in for the Gfan SDK's user center, a sign-in service that can't be had: login signs in
 * the user that a caller has set with setUser, and otherwise answers the cancel code.
 */
public class GfanUCenter
{
	public static final int CANCELLED = -1;
	
	private static User Account;
	private static User LocalUser;
	
	/** Sets the user whom the next login signs in; null makes it cancel. */
	public static void setUser(User user)
	{
		Account = user;
	}
	
	/** The signed-in user, or null. */
	public static User getUser()
	{
		return LocalUser;
	}
	
	public static void login(Activity activity, GfanUCCallback callback)
	{
		LocalUser = Account;
		if (LocalUser != null)
		{
			callback.onSuccess(LocalUser, 0);
		}
		else
		{
			callback.onError(CANCELLED);
		}
	}
	
	public static void logout(Activity activity)
	{
		LocalUser = null;
	}
}
