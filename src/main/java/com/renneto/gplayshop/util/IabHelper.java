/*
 * Wraps the in-app billing service for one package. Each operation posts a task to a main-looper
 * Handler; the task calls the InAppBillingService statics and passes an IabResult to the caller's
 * listener. A purchase passes through verify, an SHA1withRSA check against the Base64 key given to
 * the constructor. A purchase that fails the check is reported with its parsed Purchase attached,
 * and the inventory query leaves out any listed purchase that fails it. Service codes start at 0,
 * the helper adds two negative codes of its own, and getResponseDesc turns any code into text.
 */
package com.renneto.gplayshop.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * In-app billing helper. Every operation returns at once and reports to its listener later, on
 * the main thread. A purchase counts only when its signature verifies against the public key.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	
	/**
	 * Splitting on '/' puts the entry for code i at index i, so index 7 is "7:Item Already Owned".
	 * getResponseDesc relies on that order.
	 */
	private static final String[] RESPONSE_DESC = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
			+ "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
	
	private String m_spackageName;
	private String m_sbase64PublicKey;
	private boolean m_bdebug = false;
	/**
	 * The Handler is bound to the main looper, so every listener runs on the main thread,
	 * whichever thread made the call. Tests must idle the main looper before any answer arrives.
	 */
	private Handler m_hhandler = new Handler(Looper.getMainLooper());
	
	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}
	
	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}
	
	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}
	
	public interface OnConsumeFinishedListener {
		public void onConsumeFinished(Purchase purchase, IabResult result);
	}
	
	public IabHelper(Context ctx, String base64PublicKey)
	{
		m_spackageName = ctx.getPackageName();
		m_sbase64PublicKey = base64PublicKey;
	}
	
	public void enableDebugLogging(boolean enable)
	{
		m_bdebug = enable;
	}
	
	public void startSetup(final OnIabSetupFinishedListener listener)
	{
		m_hhandler.post(new Runnable() {
			public void run()
			{
				int response = InAppBillingService.isBillingSupported(m_spackageName);
				logDebug("Billing supported: " + getResponseDesc(response));
				listener.onIabSetupFinished(new IabResult(response, "Setup"));
			}
		});
	}
	
	public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, final String extraData)
	{
		m_hhandler.post(new Runnable() {
			public void run()
			{
				Bundle buy = InAppBillingService.buy(m_spackageName, sku, extraData);
				int response = buy.getInt(InAppBillingService.RESPONSE_CODE);
				if (response != BILLING_RESPONSE_RESULT_OK) {
					listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
					return;
				}
				String data = buy.getString(InAppBillingService.PURCHASE_DATA);
				String signature = buy.getString(InAppBillingService.DATA_SIGNATURE);
				Purchase purchase;
				try {
					// The data is parsed before it is verified, so a purchase whose signature
					// fails can still reach the listener with its sku.
					purchase = new Purchase(data);
				} catch (JSONException e) {
					listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data"), null);
					return;
				}
				// A purchase signed with another key gets -1003 but keeps its Purchase object.
				if (!verify(data, signature)) {
					listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + sku), purchase);
					return;
				}
				listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
			}
		});
	}
	
	/** Lists the owned purchases whose signatures verify. */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
	{
		m_hhandler.post(new Runnable() {
			public void run()
			{
				Bundle owned = InAppBillingService.getPurchases(m_spackageName);
				int response = owned.getInt(InAppBillingService.RESPONSE_CODE);
				if (response != BILLING_RESPONSE_RESULT_OK) {
					listener.onQueryInventoryFinished(new IabResult(response, "Error refreshing inventory"), null);
					return;
				}
				ArrayList<String> data = owned.getStringArrayList(InAppBillingService.PURCHASE_DATA_LIST);
				ArrayList<String> signatures = owned.getStringArrayList(InAppBillingService.DATA_SIGNATURE_LIST);
				Inventory inv = new Inventory();
				try {
					// The data and signature lists are matched by index. An entry that fails
					// verify is skipped without a report. A verified entry that does not parse
					// fails the whole query with -1002 and a null inventory.
					for (int i = 0; i < data.size(); i++) {
						if (verify(data.get(i), signatures.get(i))) {
							inv.addPurchase(new Purchase(data.get(i)));
						}
					}
				} catch (JSONException e) {
					listener.onQueryInventoryFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data"), null);
					return;
				}
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful"), inv);
			}
		});
	}
	
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
	{
		m_hhandler.post(new Runnable() {
			public void run()
			{
				// The purchase is consumed by the token read from its purchase data. The service's
				// code goes to the listener as it is; GPlayHandleTest buys the same sku again
				// after a consume.
				int response = InAppBillingService.consumePurchase(m_spackageName, purchase.m_stoken);
				listener.onConsumeFinished(purchase, new IabResult(response, "Consume of sku " + purchase.getSku()));
			}
		});
	}
	
	public void dispose()
	{
		logDebug("Disposing.");
	}
	
	public static String getResponseDesc(int code)
	{
		// Codes 0 to 8 index the table. For example, 3 gives "3:Billing Unavailable", -1003 gives
		// the verification text and 42 gives "42:Unknown".
		if (code >= 0 && code < RESPONSE_DESC.length) {
			return RESPONSE_DESC[code];
		}
		if (code == IABHELPER_BAD_RESPONSE) {
			return code + ":Bad response received";
		}
		if (code == IABHELPER_VERIFICATION_FAILED) {
			return code + ":Purchase signature verification failed";
		}
		return code + ":Unknown";
	}
	
	/** SHA1withRSA over the purchase data, against the public key given to the constructor. */
	private boolean verify(String data, String signature)
	{
		try {
			// The key is decoded and rebuilt on every call. Any exception on the way, such as bad
			// Base64 or key bytes, is caught and counts as not verified.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(m_sbase64PublicKey, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			sig.update(data.getBytes("UTF-8"));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			logDebug("Signature verification failed: " + e);
			return false;
		}
	}
	
	private void logDebug(String msg)
	{
		// Logging is off until enableDebugLogging(true) is called.
		if (m_bdebug) {
			Log.d("IabHelper", msg);
		}
	}
}
