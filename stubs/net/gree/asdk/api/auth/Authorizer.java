package net.gree.asdk.api.auth;

import android.app.Activity;

import net.gree.asdk.api.GreePlatform;

/**
 * Stand-in for GREE's sign-in: authorize signs in the user set on GreePlatform, and otherwise
 * cancels; logout signs out, then signs in again through the second listener.
 */
public class Authorizer
{
	public interface AuthorizeListener
	{
		void onAuthorized();
		void onCancel();
		void onError();
	}
	
	public interface LogoutListener
	{
		void onLogout();
		void onCancel();
		void onError();
	}
	
	public static boolean isAuthorized()
	{
		return GreePlatform.getLocalUser() != null;
	}
	
	public static void authorize(Activity activity, AuthorizeListener listener, Object updatedListener, int flags)
	{
		if (GreePlatform.signIn())
		{
			listener.onAuthorized();
		}
		else
		{
			listener.onCancel();
		}
	}
	
	public static void logout(Activity activity, LogoutListener logoutListener, AuthorizeListener authorizeListener)
	{
		GreePlatform.signOut();
		logoutListener.onLogout();
		authorize(activity, authorizeListener, null, 0);
	}
}
