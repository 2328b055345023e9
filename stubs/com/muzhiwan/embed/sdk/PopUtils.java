package com.muzhiwan.embed.sdk;

import android.app.Activity;

/**
 * Stand-in for the muzhiwan market SDK's popup window, which can't be had: the window is not
 * shown, and each call does nothing.
 */
public class PopUtils
{
	public static void xiaozemaliya(Activity activity)
	{
	}
	
	public static void showWindow(Activity activity)
	{
	}
	
	public static void hideWindow(Activity activity)
	{
	}
}
