package com.FENVETRO.SwordGoddess;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * What the platform wrappers need of the running application; UE3JavaApp fills it in onCreate.
 */
class ApplicationInformation
{
	/** Application context. */
	static Context ApplicationContext;
	
	/** The game's activity, which SDK screens are started from. */
	static Activity ApplicationActivity;
	
	/** Handler on the main looper; the wrappers post their SDK calls to it. */
	static Handler ApplicationHandler;
}
