/*
 * Checks XiaoMi's sign-in, purchase and sign-out against MiCommplatform, whose account and pay
 * answer each test sets first. Successes reach the engine as XiaoMiLoginComplete and
 * XiaoMiPurchaseComplete. A cancelled sign-in or an unpaid or failed purchase sends nothing, and a
 * sign-in without a session leaves IsAuthorized false.
 */
package com.FENVETRO.SwordGoddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.FENVETRO.SwordGoddess.engine.EngineStandIn;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiGameType;
import com.xiaomi.gamecenter.sdk.entry.PayMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiTest
{
	@Before
	public void launch()
	{
		EngineStandIn.clear();
		// The authorized flag is static, so it is reset by reflection before each test.
		ReflectionHelpers.setStaticField(XiaoMi.class, "XiaoMiAuthorized", false);
		MiCommplatform.setAccount(null);
		MiCommplatform.setPayAnswer(MiCommplatform.PAY_CANCEL);
		// The main activity is launched before Init, which here gets the "network" game type and
		// "nomalpay" mode.
		Robolectric.buildActivity(UE3JavaApp.class).setup();
		XiaoMi.Init("1001", "key", "network", "nomalpay");
	}
	
	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void initSetsAppTypeAndPayMode()
	{
		MiAppInfo info = MiCommplatform.getInstance().getAppInfo();
		// "network" maps to the online type and "nomalpay" to custom pay; "single" and "simplepay"
		// map to offline and simple below.
		assertEquals(MiGameType.online, info.getAppType());
		assertEquals(PayMode.custom, info.getPayMode());
		
		XiaoMi.Init("1001", "key", "single", "simplepay");
		info = MiCommplatform.getInstance().getAppInfo();
		assertEquals(MiGameType.offline, info.getAppType());
		assertEquals(PayMode.simple, info.getPayMode());
	}
	
	@Test
	public void authorizePurchaseAndDisconnect()
	{
		MiCommplatform.setAccount(new MiAccountInfo(42, "session9"));
		XiaoMi.Authorize();
		idle();
		assertTrue(XiaoMi.IsAuthorized());
		
		MiCommplatform.setPayAnswer(MiCommplatform.PAY_SUCCESS);
		XiaoMi.Purchase("gem", 2);
		idle();
		// The order's product code is the item id with "com.xiaomi.sg1game." in front, while the
		// callback reports the bare id "gem" and quantity 2.
		assertEquals("com.xiaomi.sg1game.gem", MiCommplatform.getInstance().getLastOrder().getProductCode());
		assertEquals("[XiaoMiLoginComplete(42, session9), XiaoMiPurchaseComplete(gem, 2)]", EngineStandIn.callbacks().toString());
		
		ShadowLog.clear();
		XiaoMi.Disconnect();
		idle();
		// the logout-success branch logs last
		assertEquals("Java XiaoMi Disconnect 2", ShadowLog.getLogsForTag("UE3").get(2).msg);
		assertEquals("Java XiaoMi Disconnect", ShadowLog.getLogsForTag("UE3").get(3).msg);
		assertFalse(XiaoMi.IsAuthorized());
	}
	
	@Test
	public void signInWithoutSessionOrCancelled()
	{
		MiCommplatform.setAccount(new MiAccountInfo(7, null));
		XiaoMi.Authorize();
		idle();
		// A null session still reports the uid, with an empty session, but leaves XiaoMi
		// unauthorized.
		assertEquals("[XiaoMiLoginComplete(7, )]", EngineStandIn.callbacks().toString());
		assertFalse(XiaoMi.IsAuthorized());
		
		MiCommplatform.setAccount(null);
		XiaoMi.Authorize();
		idle();
		// With no account the sign-in is cancelled and nothing more is reported, so the count
		// stays at one.
		assertEquals(1, EngineStandIn.callbacks().size());
	}
	
	@Test
	public void unpaidOrFailedPurchaseGivesNoCallback()
	{
		// This purchase gets the PAY_CANCEL answer set in launch; the next gets a failure, and
		// neither reports.
		XiaoMi.Purchase("gem", 1);
		MiCommplatform.setPayAnswer(MiCommplatform.PAY_FAILURE);
		XiaoMi.Purchase("gem", 1);
		idle();
		assertEquals("[]", EngineStandIn.callbacks().toString());
	}
}
