package com.FENVETRO.SwordGoddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.FENVETRO.SwordGoddess.engine.EngineStandIn;
import com.android.vending.billing.InAppBillingService;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GPlayHandleTest
{
	/**
	 * The public half of gameKey is given to GPlayHandle.Init. otherKey signs the purchases that
	 * must fail verification.
	 */
	private static KeyPair gameKey;
	private static KeyPair otherKey;
	
	/**
	 * The keys are generated once for the class and shared by every test.
	 */
	@BeforeClass
	public static void keys() throws Exception
	{
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		gameKey = generator.generateKeyPair();
		otherKey = generator.generateKeyPair();
	}
	
	@Before
	public void setUp()
	{
		// The callbacks are cleared before setup, so the setup report is the first one recorded.
		EngineStandIn.clear();
		InAppBillingService.setPaid(null);
		Robolectric.buildActivity(UE3JavaApp.class).setup();
		GPlayHandle.Init(Base64.encodeToString(gameKey.getPublic().getEncoded(), Base64.NO_WRAP));
		GPlayHandle.startSetup();
		idle();
	}
	
	private void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private String purchase(String sku)
	{
		// Clearing here means exactly one report, the one for this purchase, must appear.
		EngineStandIn.clear();
		GPlayHandle.Purchase(sku);
		idle();
		assertEquals(1, EngineStandIn.callbacks().size());
		return EngineStandIn.callbacks().get(0);
	}
	
	@Test
	public void setupThenPaidPurchaseIsConsumedWithItsOrderId() throws Exception
	{
		assertEquals("[GPlaystartSetupComplete(0, Setup successful.)]", EngineStandIn.callbacks().toString());
		
		InAppBillingService.setPaid(gameKey.getPrivate());
		String report = purchase("sword");
		assertTrue(report, report.matches("GPlayPurchaseComplete\\(sword, 0, order\\.[-0-9a-f]+\\)"));
		// consumed: it can be bought again
		assertTrue(purchase("sword").startsWith("GPlayPurchaseComplete(sword, 0, order."));
		
		GPlayHandle.Destory();
		// After Destory the player holds no helper.
		assertNull(GPlayHandle.mPlayer.m_hHelper);
	}
	
	@Test
	public void unpaidPurchaseFinishes()
	{
		assertEquals("GPlayPurchaseComplete(potion, 1, Error purchasing: 1:User Canceled)", purchase("potion"));
	}
	
	@Test
	public void ownedItemIsLookedUpAndConsumed() throws Exception
	{
		InAppBillingService.setPaid(gameKey.getPrivate());
		Bundle earlier = InAppBillingService.buy("com.FENVETRO.SwordGoddess", "shield", "");
		String orderId = new JSONObject(earlier.getString(InAppBillingService.PURCHASE_DATA)).getString("orderId");
		
		assertEquals("GPlayPurchaseComplete(shield, 0, " + orderId + ")", purchase("shield"));
		assertEquals(0, InAppBillingService.getPurchases("com.FENVETRO.SwordGoddess")
			.getStringArrayList(InAppBillingService.PURCHASE_DATA_LIST).size());
	}
	
	@Test
	public void purchaseSignedWithAnotherKeyFails()
	{
		InAppBillingService.setPaid(otherKey.getPrivate());
		assertEquals("GPlayPurchaseComplete(ring, 1, Error purchasing: -1003:Purchase signature verification failed)",
			purchase("ring"));
		// still owned, but the inventory lists no purchase that verifies
		assertEquals("GPlayPurchaseComplete(ring, 1, Error purchasing purchaseinfo is null!)", purchase("ring"));
	}
	
	@Test
	public void destroyedBeforeTheAnswerFinishes()
	{
		InAppBillingService.setPaid(gameKey.getPrivate());
		// Destory runs before the looper is idled, so the posted purchase is answered after the
		// helper is gone and reports "Helper is Null.".
		GPlayHandle.Purchase("helm");
		GPlayHandle.Destory();
		idle();
		assertEquals("[GPlaystartSetupComplete(0, Setup successful.), GPlayPurchaseComplete(helm, 1, Error purchasing: Helper is Null.)]",
			EngineStandIn.callbacks().toString());
	}
	
	@Test
	public void packageNameChecks()
	{
		// The two checks fix CheckPackageName's answers: false for a prefix of the app's own
		// package name and true for an unrelated name.
		assertEquals("com.FENVETRO.SwordGoddess", GPlayHandle.mPlayer.getPackageName());
		assertFalse(GPlayHandle.mPlayer.CheckPackageName("com.FENVETRO"));
		assertTrue(GPlayHandle.mPlayer.CheckPackageName("com.other"));
	}
}
