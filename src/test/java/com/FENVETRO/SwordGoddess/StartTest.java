/*
 * Launches the main activity and checks that it fills ApplicationInformation with the activity,
 * its application context and a handler on the main looper. It then starts Google Play setup
 * through GPlayHandle and checks that the result reaches the engine.
 */
package com.FENVETRO.SwordGoddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.FENVETRO.SwordGoddess.engine.EngineStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void launchFillsApplicationInformationAndCallbacksReachTheEngine()
	{
		// EngineStandIn keeps callbacks in a static list, so it is cleared to hold only this
		// launch's calls.
		EngineStandIn.clear();
		UE3JavaApp app = Robolectric.buildActivity(UE3JavaApp.class).setup().get();
		
		assertSame(app, ApplicationInformation.ApplicationActivity);
		assertSame(app.getApplication(), ApplicationInformation.ApplicationContext);
		assertSame(Looper.getMainLooper(), ApplicationInformation.ApplicationHandler.getLooper());
		
		GPlayHandle.Init("key");
		GPlayHandle.startSetup();
		// Runs tasks posted to the main looper so the setup report, status 0 with its message, is
		// recorded before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[GPlaystartSetupComplete(0, Setup successful.)]", EngineStandIn.callbacks().toString());
	}
}
