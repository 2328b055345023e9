package com.muzhiwan.embed.utils;

import android.content.Context;

/**
 * Stand-in for the muzhiwan market SDK's crash handler, which can't be had: no handler is
 * installed, and uncaught exceptions go to the default one.
 */
public class SDKUtils
{
	public static void setUnCaughtHandler(Context context)
	{
	}
}
