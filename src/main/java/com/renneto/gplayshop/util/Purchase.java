package com.renneto.gplayshop.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase, read from the purchase data that the billing service returns.
 */
public class Purchase {
	private String m_sorderId;
	private String m_ssku;
	String m_stoken;
	
	Purchase(String purchaseData) throws JSONException
	{
		JSONObject o = new JSONObject(purchaseData);
		m_sorderId = o.optString("orderId");
		m_ssku = o.getString("productId");
		m_stoken = o.getString("purchaseToken");
	}
	
	public String getSku()
	{
		return m_ssku;
	}
	
	public String getOrderId()
	{
		return m_sorderId;
	}
}
