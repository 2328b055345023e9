package com.FENVETRO.SwordGoddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.FENVETRO.SwordGoddess.engine.EngineStandIn;

import net.gree.asdk.api.GreePlatform;
import net.gree.asdk.api.GreeUser;
import net.gree.asdk.api.ui.AsyncErrorDialog;
import net.gree.asdk.api.ui.StatusBar;
import net.gree.asdk.api.wallet.Payment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GreeTest
{
	private UE3JavaApp app;
	
	@Before
	public void launch()
	{
		EngineStandIn.clear();
		GreePlatform.signOut();
		GreePlatform.setUser(null);
		Gree.GreeAuthorized = false;
		Payment.setAnswer(Payment.CANCELLED, 0);
		app = Robolectric.buildActivity(UE3JavaApp.class).setup().get();
	}
	
	@After
	public void notShipping()
	{
		EngineStandIn.setShippingBuild(false);
	}
	
	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void initIsSandboxUnlessShipping()
	{
		// Init reads the shipping flag: false gives sandbox mode and true gives production.
		Gree.InitWithAppId("1234", "key", "secret");
		idle();
		assertEquals("sandbox", GreePlatform.getOptions().get("developmentMode"));
		
		EngineStandIn.setShippingBuild(true);
		Gree.InitWithAppId("1234", "key", "secret");
		idle();
		assertEquals("production", GreePlatform.getOptions().get("developmentMode"));
	}
	
	@Test
	public void authorizeSignsInAndShowsTheStatusBar()
	{
		GreePlatform.setUser(new GreeUser("Hero", "42"));
		Gree.Authorize();
		idle();
		assertEquals("[GreeLoginComplete(Hero, 42)]", EngineStandIn.callbacks().toString());
		assertTrue(Gree.IsAuthorized());
		
		ViewGroup content = (ViewGroup)app.findViewById(android.R.id.content);
		// The status bar is the last child of the content frame and is anchored at the bottom.
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof StatusBar);
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams)Gree.pbar.getLayoutParams()).gravity);
	}
	
	@Test
	public void authorizeWithASavedSessionReportsTheUser()
	{
		GreePlatform.setUser(new GreeUser("Hero", "42"));
		// With a session already signed in, Authorize still reports the current user.
		GreePlatform.signIn();
		Gree.Authorize();
		idle();
		assertEquals("[GreeLoginComplete(Hero, 42)]", EngineStandIn.callbacks().toString());
		assertTrue(Gree.IsAuthorized());
	}
	
	@Test
	public void authorizeWithNoUserShowsTheErrorDialog()
	{
		// With no user, an error dialog is shown instead, nothing reaches the engine, and the flag
		// stays false.
		Gree.Authorize();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AsyncErrorDialog);
		assertTrue(dialog.isShowing());
		assertFalse(Gree.IsAuthorized());
		assertEquals("[]", EngineStandIn.callbacks().toString());
	}
	
	@Test
	public void disconnectSignsOutThenInAgain()
	{
		GreePlatform.setUser(new GreeUser("Hero", "42"));
		Gree.Authorize();
		idle();
		// Disconnect signs out and in again, so the user changed in between is reported second and
		// the flag stays true.
		GreePlatform.setUser(new GreeUser("Other", "7"));
		Gree.Disconnect();
		idle();
		assertEquals("[GreeLoginComplete(Hero, 42), GreeLoginComplete(Other, 7)]", EngineStandIn.callbacks().toString());
		assertTrue(Gree.IsAuthorized());
	}
	
	private String purchase()
	{
		Gree.Purchase("gem", "Gem", 100, 3, "http://img.example/gem.png", "a gem", "http://cb.example/");
		idle();
		return ShadowToast.getTextOfLatestToast();
	}
	
	@Test
	public void purchaseOutcomes()
	{
		// Each payment answer gives its own toast, and only PAID reports to the engine, which the
		// count of 1 at the end confirms. The FAILED code 302 is appended as JSON, while 400 gives
		// a different toast.
		Payment.setAnswer(Payment.PAID, 0);
		assertEquals("チャージ成功", purchase());
		assertEquals("[GreePurchaseComplete(gem, 3)]", EngineStandIn.callbacks().toString());
		
		Payment.setAnswer(Payment.CANCELLED, 0);
		assertEquals("購入を取消しました", purchase());
		
		Payment.setAnswer(Payment.FAILED, 302);
		assertEquals("取引が失敗しました{\"error\":302}", purchase());
		
		Payment.setAnswer(Payment.FAILED, 400);
		assertEquals("接続が失敗しました", purchase());
		assertEquals(1, EngineStandIn.callbacks().size());
		
		// offline: the error dialog instead of a toast
		ShadowToast.reset();
		// Toasts were reset just before, so the null result proves no toast was shown.
		shadowOf((ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(null, purchase());
		assertTrue(ShadowDialog.getLatestDialog() instanceof AsyncErrorDialog);
	}
	
	@Test
	public void pushMessagesReachTheC2DMReceiver()
	{
		ShadowLog.clear();
		// Both push actions are broadcast with the package as their category. Each is logged once
		// under GreeC2DM, RECEIVE first.
		for (String action : new String[] { "com.google.android.c2dm.intent.RECEIVE", "com.google.android.c2dm.intent.REGISTRATION" })
		{
			Intent message = new Intent(action).addCategory(app.getPackageName()).putExtra("message", "hello");
			app.sendBroadcast(message);
		}
		idle();
		assertEquals(2, ShadowLog.getLogsForTag("GreeC2DM").size());
		assertTrue(ShadowLog.getLogsForTag("GreeC2DM").get(0).msg.startsWith("com.google.android.c2dm.intent.RECEIVE"));
	}
}
