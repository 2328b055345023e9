package com.melmerix.gsgamesdk;

import android.content.Context;

/**
 * Resource ids looked up by name in the application's package, so that the SDK does not
 * depend on the R class of the game that embeds it. Needs Core.initialize first.
 */
public class RR {
	
	public static int layout(String name)
	{
		return identifier(name, "layout");
	}
	
	public static int id(String name)
	{
		return identifier(name, "id");
	}
	
	private static int identifier(String name, String type)
	{
		Context context = Core.getInstance().getContext();
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
