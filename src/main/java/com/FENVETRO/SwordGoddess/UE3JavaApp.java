package com.FENVETRO.SwordGoddess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Launcher activity: it fills ApplicationInformation and hands over to the engine, whose native
 * library serves the callbacks declared here.
 */
public class UE3JavaApp extends Activity
{
	/** Number of performance levels the device supports; the engine sets it. */
	public static int MaxPerformanceLevel = 4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		ApplicationInformation.ApplicationContext = getApplicationContext();
		ApplicationInformation.ApplicationActivity = this;
		ApplicationInformation.ApplicationHandler = new Handler(Looper.getMainLooper());
		
		System.loadLibrary("UnrealEngine3");
	}
	
	/**
	 * Opens the settings screen UE3JavaPreferences; called by the engine.
	 */
	public static void JavaCallback_OpenSettingsMenu()
	{
		Activity activity = ApplicationInformation.ApplicationActivity;
		activity.startActivity(new Intent(activity, UE3JavaPreferences.class));
	}
	
	// Callbacks served by the engine
	public static native void GreeLoginComplete(String Nickname, String UserId);
	public static native void GreePurchaseComplete(String ItemId, int Quantity);
	public static native void GfansLoginComplete(String UserName, int Result, String Token);
	public static native void GfansPurchaseComplete(String ItemId, int Quantity);
	public static native void XiaoMiLoginComplete(String Uid, String SessionId);
	public static native void XiaoMiPurchaseComplete(String ProductCode, int Quantity);
	public static native void GPlaystartSetupComplete(int Status, String Message);
	public static native void GPlayPurchaseComplete(String PurchaseCode, int Status, String Message);
	public static native void GSLoginComplete(int Response, String Message);
	public static native void GSRegisterComplete(int Response, String Message);
	public static native void AHRProcessRequestComplete(int Index, boolean bSucceeded);
	public static native void NativeCallback_UpdatePerformanceSettings(int PerformanceLevel, float ResolutionScale);
	public static native boolean NativeCallback_IsShippingBuild();
}
