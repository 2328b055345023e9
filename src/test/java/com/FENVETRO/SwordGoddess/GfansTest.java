package com.FENVETRO.SwordGoddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.FENVETRO.SwordGoddess.engine.EngineStandIn;
import com.mappn.sdk.pay.GfanPay;
import com.mappn.sdk.uc.GfanUCenter;
import com.mappn.sdk.uc.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GfansTest
{
	@Before
	public void launch()
	{
		EngineStandIn.clear();
		Gfans.GfansAuthorized = false;
		GfanUCenter.setUser(null);
		GfanPay.setPaid(false);
		Robolectric.buildActivity(UE3JavaApp.class).setup();
		Gfans.Init();
	}
	
	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void authorizePurchaseAndDisconnect()
	{
		GfanUCenter.setUser(new User("hero", "token1"));
		Gfans.Authorize();
		idle();
		assertTrue(Gfans.IsAuthorized());
		
		GfanPay.setPaid(true);
		Gfans.Purchase("gem", "Gem", 10, 3, "a [big] gem");
		idle();
		assertEquals("[GfansLoginComplete(hero, 0, token1), GfansPurchaseComplete(gem, 3)]", EngineStandIn.callbacks().toString());
		
		Gfans.Disconnect();
		idle();
		assertFalse(Gfans.IsAuthorized());
	}
	
	@Test
	public void noUserReportsTheErrorAndUnpaidGivesNoCallback()
	{
		// No user is set and payment stays unpaid, so only the failed login is recorded.
		Gfans.Authorize();
		Gfans.Purchase("gem", "Gem", 10, 3, "gem");
		idle();
		assertFalse(Gfans.IsAuthorized());
		assertEquals("[GfansLoginComplete(, -1, )]", EngineStandIn.callbacks().toString());
	}
}
