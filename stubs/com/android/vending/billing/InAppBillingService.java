package com.android.vending.billing;

import android.os.Bundle;
import android.util.Base64;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for Google Play's in-app billing service, in process; the service itself is not rebuilt.
 * Billing is always available. A purchase is answered as cancelled (unpaid) unless a test's own
 * call to setPaid hands it a private key, with which the purchase data is then signed
 * (SHA1withRSA). An item bought and not consumed is owned: buying it again answers 7, and
 * getPurchases lists it until consumePurchase removes it.
 */
public class InAppBillingService
{
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
	public static final String PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	public static final String DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	
	private static final int OK = 0;
	private static final int USER_CANCELED = 1;
	private static final int ERROR = 6;
	private static final int ITEM_ALREADY_OWNED = 7;
	private static final int ITEM_NOT_OWNED = 8;
	
	private static PrivateKey SigningKey = null;
	/** Owned items: sku to { purchase data, signature, token }. */
	private static final Map<String, String[]> Owned = new LinkedHashMap<String, String[]>();
	
	/** Answers purchases as paid, signed with key; null answers them as cancelled. */
	public static synchronized void setPaid(PrivateKey key)
	{
		SigningKey = key;
	}
	
	public static int isBillingSupported(String packageName)
	{
		return OK;
	}
	
	public static synchronized Bundle buy(String packageName, String sku, String developerPayload)
	{
		Bundle answer = new Bundle();
		if (Owned.containsKey(sku))
		{
			answer.putInt(RESPONSE_CODE, ITEM_ALREADY_OWNED);
			return answer;
		}
		if (SigningKey == null)
		{
			answer.putInt(RESPONSE_CODE, USER_CANCELED);
			return answer;
		}
		String token = UUID.randomUUID().toString();
		try
		{
			String data = new JSONObject()
				.put("orderId", "order." + UUID.randomUUID())
				.put("packageName", packageName)
				.put("productId", sku)
				.put("purchaseTime", System.currentTimeMillis())
				.put("purchaseState", 0)
				.put("developerPayload", developerPayload)
				.put("purchaseToken", token)
				.toString();
			Signature signer = Signature.getInstance("SHA1withRSA");
			signer.initSign(SigningKey);
			signer.update(data.getBytes("UTF-8"));
			String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
			Owned.put(sku, new String[] { data, signature, token });
			answer.putInt(RESPONSE_CODE, OK);
			answer.putString(PURCHASE_DATA, data);
			answer.putString(DATA_SIGNATURE, signature);
		}
		catch (Exception e)
		{
			answer.putInt(RESPONSE_CODE, ERROR);
		}
		return answer;
	}
	
	public static synchronized Bundle getPurchases(String packageName)
	{
		ArrayList<String> data = new ArrayList<String>();
		ArrayList<String> signatures = new ArrayList<String>();
		for (String[] owned : Owned.values())
		{
			data.add(owned[0]);
			signatures.add(owned[1]);
		}
		Bundle answer = new Bundle();
		answer.putInt(RESPONSE_CODE, OK);
		answer.putStringArrayList(PURCHASE_DATA_LIST, data);
		answer.putStringArrayList(DATA_SIGNATURE_LIST, signatures);
		return answer;
	}
	
	public static synchronized int consumePurchase(String packageName, String purchaseToken)
	{
		for (Map.Entry<String, String[]> owned : Owned.entrySet())
		{
			if (owned.getValue()[2].equals(purchaseToken))
			{
				Owned.remove(owned.getKey());
				return OK;
			}
		}
		return ITEM_NOT_OWNED;
	}
}
