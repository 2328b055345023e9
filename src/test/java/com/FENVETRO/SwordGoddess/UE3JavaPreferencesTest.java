/*
 * Drives the settings screen the way the engine opens it: JavaCallback_OpenSettingsMenu starts
 * UE3JavaPreferences from the launched activity, and the test builds that screen from the captured
 * intent. It checks that saved performance level and resolution scale are shown, and that pressing
 * back saves them and sends NativeCallback_UpdatePerformanceSettings. It also checks that raising
 * the level needs a confirmed warning and that the level list shrinks when MaxPerformanceLevel is
 * 3.
 */
package com.FENVETRO.SwordGoddess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;

import com.FENVETRO.SwordGoddess.engine.EngineStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UE3JavaPreferencesTest
{
	private UE3JavaApp app;
	
	@Before
	public void launch()
	{
		EngineStandIn.clear();
		app = Robolectric.buildActivity(UE3JavaApp.class).setup().get();
	}
	
	@After
	public void restoreLevels()
	{
		// MaxPerformanceLevel is static, so it is set back to 4 after each test to keep
		// threeLevelsUseTheReducedLists from changing the others.
		UE3JavaApp.MaxPerformanceLevel = 4;
	}
	
	/** Opens the screen as the engine does, through UE3JavaApp. */
	private UE3JavaPreferences open()
	{
		UE3JavaApp.JavaCallback_OpenSettingsMenu();
		// Under Robolectric the start is only recorded, so the intent is taken from the shadow and
		// used to build the screen.
		Intent started = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(UE3JavaPreferences.class, started).setup().get();
	}
	
	private SharedPreferences saved()
	{
		// Settings are read from the preferences file named after the package, in private mode.
		return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
	}
	
	private ListPreference performance(UE3JavaPreferences screen)
	{
		return (ListPreference)screen.findPreference(screen.getString(R.string.PerformancePref_Key));
	}
	
	private boolean resolutionShown(UE3JavaPreferences screen)
	{
		// The resolution item counts as shown only while it is a child of the root screen keyed
		// "screen_key".
		PreferenceScreen root = (PreferenceScreen)screen.findPreference("screen_key");
		return root.findPreference(screen.getString(R.string.ResolutionPref_Key)) != null;
	}
	
	/** Chooses a level as the list's dialog does. */
	private void choose(ListPreference preference, String value)
	{
		// The value is stored only if the change listener accepts it. Idling afterward runs posted
		// work, such as showing a warning dialog.
		if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value))
		{
			preference.setValue(value);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void showsSavedValuesAndBackSavesAndTellsTheEngine()
	{
		// commit writes synchronously, so the values are on disk before the screen is opened.
		saved().edit().putInt("cur_performance", 2).putFloat("cur_resolution_scale", 0.75f).commit();
		UE3JavaPreferences screen = open();
		assertEquals("2", performance(screen).getValue());
		assertTrue(resolutionShown(screen));
		
		choose(performance(screen), "1");
		screen.onBackPressed();
		
		assertEquals(1, saved().getInt("cur_performance", -1));
		// Choosing level 1 replaced the saved 0.75 scale with 1.0, as the callback's arguments
		// also show.
		assertEquals(1.0f, saved().getFloat("cur_resolution_scale", -1), 0);
		assertEquals("[NativeCallback_UpdatePerformanceSettings(1, 1.0)]", EngineStandIn.callbacks().toString());
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void defaultsHideResolutionBelowLevelTwo()
	{
		UE3JavaPreferences screen = open();
		// With nothing saved the screen shows level 0 and hides resolution, and back then reports
		// (0, 1.0).
		assertEquals("0", performance(screen).getValue());
		assertFalse(resolutionShown(screen));
		screen.onBackPressed();
		assertEquals("[NativeCallback_UpdatePerformanceSettings(0, 1.0)]", EngineStandIn.callbacks().toString());
	}
	
	@Test
	public void raisingTheLevelAsksFirst()
	{
		UE3JavaPreferences screen = open();
		
		choose(performance(screen), "3");
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(warning);
		// Confirming the warning sets level 3 and brings the resolution item back.
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3", performance(screen).getValue());
		assertTrue(resolutionShown(screen));
		
		// Resets the recorded dialog so the null check proves that lowering to 0 raises no
		// warning.
		ShadowAlertDialog.reset();
		choose(performance(screen), "0");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("0", performance(screen).getValue());
		assertFalse(resolutionShown(screen));
	}
	
	@Test
	public void cancellingOrDismissingTheWarningRestoresTheLevel()
	{
		UE3JavaPreferences screen = open();
		
		choose(performance(screen), "2");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", performance(screen).getValue());
		
		choose(performance(screen), "2");
		// cancel is the dismissal path, which must restore the level just as the negative button
		// did.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", performance(screen).getValue());
		assertFalse(resolutionShown(screen));
	}
	
	@Test
	public void threeLevelsUseTheReducedLists()
	{
		UE3JavaApp.MaxPerformanceLevel = 3;
		UE3JavaPreferences screen = open();
		// With three levels the list's values run from "0" to "2", with three labels to match.
		assertArrayEquals(new CharSequence[] { "0", "1", "2" }, performance(screen).getEntryValues());
		assertEquals(3, performance(screen).getEntries().length);
	}
}
