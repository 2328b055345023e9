/*
 * Shows a settings screen for a performance level and a resolution scale, backed by a private
 * shared-preferences file named after the package. On creation it loads the stored values into two
 * list preferences, hiding the resolution choice below performance level 2. A change listener asks
 * for confirmation before the level is raised. Pressing back writes both values to storage and
 * then hands them to the native side, so the stored and native settings only change together at
 * that point.
 */
package com.FENVETRO.SwordGoddess;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.muzhiwan.embed.sdk.PopUtils;
import com.muzhiwan.embed.utils.SDKUtils;

import java.lang.reflect.Method;

/**
 * Settings screen for the performance level and resolution scale.
 * The chosen values are stored in the shared preferences and passed
 * to the native side when leaving the screen.
 */
public class UE3JavaPreferences extends PreferenceActivity
{
	private boolean bIsResolutionSelectable;
	
	private ListPreference performancePreference;
	private ListPreference resolutionPreference;
	private PreferenceScreen preferenceScreen;
	private String oldPerformanceValue;
	private SharedPreferences Preferences;

	/**
	 * Reads the resources through getBaseContext, looked up and called by reflection; any failure,
	 * including a null base context before one is attached, falls back to the superclass
	 * resources.
	 */
	@Override
	public Resources getResources(){
		Resources ret = null;
		try {
			Method method = this.getClass().getMethod("getBaseContext");
			Context context = (Context)method.invoke(this);
			ret = context.getResources();
		} catch (Exception e) {
			e.printStackTrace();
			ret = super.getResources();
		}
		return ret;
	}
	
	/**
	 * Undoes a level increase that was declined, using the value saved just before the warning
	 * dialog was shown.
	 */
	public void onDialogNegativeClick()
	{
		performancePreference.setValue(oldPerformanceValue);
	}
	
	/**
	 * The flag tracks whether the resolution preference is on screen, so it is removed or re-added
	 * only once. For example, going from 3 to 1 resets the scale to "1.0" and hides it, going from
	 * 1 to 0 does nothing, and going from 0 to 2 shows it again.
	 */
	public void UpdateResolutionOptions( int CurrentPerformanceValue )
	{			
		if (bIsResolutionSelectable && CurrentPerformanceValue < 2)
		{
			resolutionPreference.setValue("1.0");
			preferenceScreen.removePreference(resolutionPreference);
			bIsResolutionSelectable = false;
		}
		else if (!bIsResolutionSelectable && CurrentPerformanceValue >= 2)
		{
			preferenceScreen.addPreference(resolutionPreference);
			bIsResolutionSelectable = true;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		PopUtils.xiaozemaliya(this) ;
		SDKUtils.setUnCaughtHandler(this);
		
		addPreferencesFromResource(R.xml.preferences);
		setContentView(R.layout.preferencelayout);
		
		performancePreference = (ListPreference)findPreference(getString(R.string.PerformancePref_Key));
		resolutionPreference = (ListPreference)findPreference(getString(R.string.ResolutionPref_Key));
		preferenceScreen = (PreferenceScreen)findPreference("screen_key");
		
		
		// If only 3 performance levels are supported, use the reduced option lists
		if ( UE3JavaApp.MaxPerformanceLevel == 3 )
		{
			performancePreference.setEntries(R.array.performance_entries_3);
			performancePreference.setEntryValues(R.array.performance_values_3);
		}
		
		// Mode 0 makes the file private to the app; onBackPressed and
		// ReinitializeMenuSettingsValues use this same file.
		Preferences =
			getApplicationContext().getSharedPreferences(this.getPackageName(), 0);
		
		ReinitializeMenuSettingsValues();
		
		// The dialog listeners below run after onCreate returns, so they keep this activity in a
		// final local.
		final UE3JavaPreferences preferences = this;
		
		
		performancePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {	
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue)
			{
				final int newValueAsInt = Integer.parseInt(newValue.toString());
				int oldValueAsInt = Integer.parseInt(performancePreference.getValue());
				//If new value > old value
				if (newValueAsInt > oldValueAsInt)
				{
					// Saved before the dialog opens, because returning true below stores the new
					// value at once; Cancel, or dismissing the dialog, restores this value.
					oldPerformanceValue = performancePreference.getValue();
					new AlertDialog.Builder(preferences)
						.setMessage("Increasing quality setting may impact application performance.")
						.setTitle("WARNING")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							preferences.UpdateResolutionOptions(newValueAsInt);
						}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							preferences.onDialogNegativeClick();
						}
						})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								preferences.onDialogNegativeClick();
							}
						})
						.show();
				}
				else
				{
					UpdateResolutionOptions( newValueAsInt );
				}					
				// Accepting the change right away means a raised level is already selected while
				// the warning is still open.
				return true;
			}		
		});
    }
	
	@Override
	protected void onPause()
	{
		super.onPause();
		PopUtils.hideWindow(this);
		
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		PopUtils.showWindow(this);
	}
	
	/**
	 * Both values are parsed from the list preferences, so they must be numeric strings; while the
	 * resolution choice is hidden, its value is the "1.0" set when it was removed.
	 */
	public void onBackPressed()
	{
		SharedPreferences.Editor editor = Preferences.edit();
		int TempPerformanceValue = Integer.parseInt(performancePreference.getValue());
		float TempResScaleValue = Float.parseFloat(resolutionPreference.getValue());
		
		editor.putInt("cur_performance", TempPerformanceValue);
		editor.putFloat("cur_resolution_scale", TempResScaleValue);
		
		// commit writes synchronously, so the values are saved before the native side is told
		// about them.
		editor.commit();
		
		UE3JavaApp.NativeCallback_UpdatePerformanceSettings( TempPerformanceValue, TempResScaleValue );
		
        super.onBackPressed();
    }
	
	/**
	 * Must run after the preferences are found and the shared preferences are opened, since it
	 * uses all of them.
	 */
	private void ReinitializeMenuSettingsValues()
	{
		// Grab the current settings
		int CurrentPerformanceValue = Preferences.getInt("cur_performance", 0);
		// With no saved values, the level is 0 and the scale is 1.0f, so the resolution choice
		// starts hidden.
		float CurrentResScaleValue = Preferences.getFloat("cur_resolution_scale", 1.0f);
		
		performancePreference.setValue(Integer.toString(CurrentPerformanceValue));
		resolutionPreference.setValue(Float.toString(CurrentResScaleValue));
		
		// Resolution scale is only selectable at the higher performance levels
		if (CurrentPerformanceValue < 2)
		{
			resolutionPreference.setValue("1.0");
			preferenceScreen.removePreference(resolutionPreference);
			bIsResolutionSelectable = false;
		}
		else
		{
			bIsResolutionSelectable = true;
		}
	}
}
