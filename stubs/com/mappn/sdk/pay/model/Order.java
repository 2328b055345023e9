package com.mappn.sdk.pay.model;

/**
 * Stand-in for a Gfan order.
 */
public class Order
{
	private String PayDesc;
	
	public Order(String name, String payDesc, int money, String orderId)
	{
		PayDesc = payDesc;
	}
	
	public String getPayDesc()
	{
		return PayDesc;
	}
}
