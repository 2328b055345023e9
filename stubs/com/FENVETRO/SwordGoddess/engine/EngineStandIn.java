package com.FENVETRO.SwordGoddess.engine;

import com.FENVETRO.SwordGoddess.UE3JavaApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the game engine, the native library behind UE3JavaApp's native methods; the engine
 * itself is not rebuilt. Registered as a Robolectric shadow of UE3JavaApp, it prints every callback
 * with its arguments as it arrives, keeps them in order for tests to read, and answers
 * NativeCallback_IsShippingBuild with the value set by setShippingBuild.
 */
@Implements(UE3JavaApp.class)
public class EngineStandIn extends ShadowActivity
{
	private static final List<String> Callbacks = new ArrayList<String>();
	private static boolean bShippingBuild = false;
	
	/** Sets the answer to NativeCallback_IsShippingBuild. */
	public static void setShippingBuild(boolean bShipping)
	{
		bShippingBuild = bShipping;
	}
	
	/** The callbacks received so far, oldest first, each as "Name(arg, arg)". */
	public static synchronized List<String> callbacks()
	{
		return new ArrayList<String>(Callbacks);
	}
	
	public static synchronized void clear()
	{
		Callbacks.clear();
	}
	
	private static synchronized void receive(String name, Object... args)
	{
		String call = name + "(" + Arrays.toString(args).replaceAll("^\\[|\\]$", "") + ")";
		System.out.println("engine <- " + call);
		Callbacks.add(call);
		EngineStandIn.class.notifyAll();
	}
	
	/** Waits up to five seconds for a callback that starts with prefix and returns it, or null. */
	public static synchronized String await(String prefix) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 5000;
		for (long left = 5000; left > 0; left = end - System.currentTimeMillis())
		{
			for (String call : Callbacks)
			{
				if (call.startsWith(prefix))
				{
					return call;
				}
			}
			EngineStandIn.class.wait(left);
		}
		return null;
	}
	
	@Implementation
	protected static boolean NativeCallback_IsShippingBuild()
	{
		return bShippingBuild;
	}
	
	@Implementation
	protected static void GreeLoginComplete(String Nickname, String UserId)
	{
		receive("GreeLoginComplete", Nickname, UserId);
	}
	
	@Implementation
	protected static void GreePurchaseComplete(String ItemId, int Quantity)
	{
		receive("GreePurchaseComplete", ItemId, Quantity);
	}
	
	@Implementation
	protected static void GfansLoginComplete(String UserName, int Result, String Token)
	{
		receive("GfansLoginComplete", UserName, Result, Token);
	}
	
	@Implementation
	protected static void GfansPurchaseComplete(String ItemId, int Quantity)
	{
		receive("GfansPurchaseComplete", ItemId, Quantity);
	}
	
	@Implementation
	protected static void XiaoMiLoginComplete(String Uid, String SessionId)
	{
		receive("XiaoMiLoginComplete", Uid, SessionId);
	}
	
	@Implementation
	protected static void XiaoMiPurchaseComplete(String ProductCode, int Quantity)
	{
		receive("XiaoMiPurchaseComplete", ProductCode, Quantity);
	}
	
	@Implementation
	protected static void GPlaystartSetupComplete(int Status, String Message)
	{
		receive("GPlaystartSetupComplete", Status, Message);
	}
	
	@Implementation
	protected static void GPlayPurchaseComplete(String PurchaseCode, int Status, String Message)
	{
		receive("GPlayPurchaseComplete", PurchaseCode, Status, Message);
	}
	
	@Implementation
	protected static void GSLoginComplete(int Response, String Message)
	{
		receive("GSLoginComplete", Response, Message);
	}
	
	@Implementation
	protected static void GSRegisterComplete(int Response, String Message)
	{
		receive("GSRegisterComplete", Response, Message);
	}
	
	@Implementation
	protected static void AHRProcessRequestComplete(int Index, boolean bSucceeded)
	{
		receive("AHRProcessRequestComplete", Index, bSucceeded);
	}
	
	@Implementation
	protected static void NativeCallback_UpdatePerformanceSettings(int PerformanceLevel, float ResolutionScale)
	{
		receive("NativeCallback_UpdatePerformanceSettings", PerformanceLevel, ResolutionScale);
	}
}
