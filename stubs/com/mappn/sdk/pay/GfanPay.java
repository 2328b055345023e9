package com.mappn.sdk.pay;

import android.content.Context;

import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.GfanUCenter;

/**
 * Stand-in for the Gfan SDK's pay service, which can't be had. A payment is answered as not
 * paid (onError) unless a test's own call to setPaid sets it to paid, when the order that was
 * given is handed back.
 */
public class GfanPay
{
	private static GfanPay Instance = new GfanPay();
	private static boolean Paid = false;
	
	public static void setPaid(boolean paid)
	{
		Paid = paid;
	}
	
	public static GfanPay getInstance(Context context)
	{
		return Instance;
	}
	
	public void init()
	{
	}
	
	public void pay(Order order, GfanPayCallback callback)
	{
		if (Paid)
		{
			callback.onSuccess(GfanUCenter.getUser(), order);
		}
		else
		{
			callback.onError(GfanUCenter.getUser());
		}
	}
}
