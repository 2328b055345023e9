package net.gree.asdk.api;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the GREE platform SDK, a sign-in, wallet and push service that can't be had.
 * It keeps the options it was initialized with, and the user that a caller has set with setUser,
 * whom the next sign-in signs in.
 */
public class GreePlatform
{
	private static Map<String, Object> Options;
	private static GreeUser User;
	private static GreeUser LocalUser;
	
	public static void initialize(Context context, String appId, String consumerKey, String consumerSecret,
		Map<String, Object> options, boolean debug)
	{
		Options = new TreeMap<String, Object>(options);
	}
	
	public static void initializeWithUnencryptedConsumerKeyAndSecret(Context context, String appId, String consumerKey,
		String consumerSecret, Map<String, Object> options, boolean debug)
	{
		initialize(context, appId, consumerKey, consumerSecret, options, debug);
	}
	
	/** The options of the last initialization, or null. */
	public static Map<String, Object> getOptions()
	{
		return Options;
	}
	
	/** Sets the user whom the next sign-in signs in; null makes it cancel. */
	public static void setUser(GreeUser user)
	{
		User = user;
	}
	
	/** The signed-in user, or null. */
	public static GreeUser getLocalUser()
	{
		return LocalUser;
	}
	
	/** Signs in the user set with setUser; false when none is set. */
	public static boolean signIn()
	{
		LocalUser = User;
		return LocalUser != null;
	}
	
	public static void signOut()
	{
		LocalUser = null;
	}
}
