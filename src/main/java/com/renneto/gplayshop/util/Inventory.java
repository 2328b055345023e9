package com.renneto.gplayshop.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases that the billing service lists as owned, by sku.
 */
public class Inventory {
	private Map<String, Purchase> m_hpurchases = new HashMap<String, Purchase>();
	
	/** Null when no purchase of sku is owned. */
	public Purchase getPurchase(String sku)
	{
		return m_hpurchases.get(sku);
	}
	
	void addPurchase(Purchase p)
	{
		m_hpurchases.put(p.getSku(), p);
	}
}
