/*
 * Bridges the engine to the GfanUCenter login and GfanPay payment SDKs. Authorize, Purchase and
 * Disconnect each post their SDK call to ApplicationInformation.ApplicationHandler and return at
 * once, and outcomes reach the engine later through UE3JavaApp.GfansLoginComplete and
 * GfansPurchaseComplete. The static GfansAuthorized flag, set by the login callback and cleared by
 * the logout task, is what IsAuthorized reports. Init runs inline and prepares the GfanPay
 * instance that Purchase uses.
 */
package com.FENVETRO.SwordGoddess;

import com.mappn.sdk.pay.GfanPay;
import com.mappn.sdk.pay.GfanPayCallback;
import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.GfanUCCallback;
import com.mappn.sdk.uc.GfanUCenter;
import com.mappn.sdk.uc.User;

import java.util.UUID;

class Gfans
{
	/** Is player authorized. */
	static boolean GfansAuthorized = false;	
	
	/**
	 * Initialization.
	 * 
	 * @return bool
	 */
	public static boolean Init()
	{
		GfanPay.getInstance(ApplicationInformation.ApplicationContext).init();//初始化
		return true;
	}
	
	/**
	 * Performs authorization.
	 *
	 * @return True is authorized, otherwise - false.
	 */
	public static boolean Authorize()
	{
		Logger.LogOut("Java Gfan Authorize");
		// Login is queued, so the value returned below is the flag as it stood before this
		// attempt; the real outcome arrives through GfansLoginComplete.
		ApplicationInformation.ApplicationHandler.post(new Runnable() 
		{
			@Override
			public void run()
			{
				Logger.LogOut("Java Gfan Authorize thread");
				GfanUCenter.login(ApplicationInformation.ApplicationActivity, new GfanUCCallback() //登录
				{
					@Override
					public void onSuccess(User user, int esns) 
					{
						Logger.LogOut("Java Gfan Authorize OK");
						UE3JavaApp.GfansLoginComplete(user.getUserName(), 0, user.getToken());
						GfansAuthorized = true;
					}
		
					@Override
					public void onError(int errorCode) 
					{
						Logger.LogOut("Java Gfans Authorize Error");
						// Failure passes an empty name and token with the SDK's error code, where
						// success passes code 0; the flag is left unchanged.
						UE3JavaApp.GfansLoginComplete("", errorCode, "");
					}
				});
			}
		});
		return GfansAuthorized;
	}

	/**
	 * Checking player's authorization.
	 *
	 * @return True is authorized, otherwise - false.
	 */
	public static boolean IsAuthorized()
	{
		Logger.LogOut("Java Gfans IsAuthorized");
		return GfansAuthorized;
	}

	/**
	 * Purchase process.
	 *
	 * @return True on success, otherwise - false.
	 */
	public static boolean Purchase (final String itemId, final String itemName, final int unitPrice, final int quantity, final String description)
	{
		Logger.LogOut("Java Gfans Purchase");
		ApplicationInformation.ApplicationHandler.post(new Runnable() 
		{
			@Override
			public void run()
			{				
				// Item id and quantity are packed into the description so the success callback can
				// read them back from the order; for example, description "Gold", id "g100" and
				// quantity 3 give "Gold[ID:g100x3]", with a total of unitPrice times quantity.
				String tempDesc = description + "[ID:" + itemId + "x" + quantity + "]";
				Logger.LogOut("Payment request 0.");
				
	            Order order = new Order(itemName, tempDesc, unitPrice * quantity, UUID.randomUUID().toString().replace("-", ""));//构建orderId
	            Logger.LogOut("Payment request run 1.");
	            GfanPay.getInstance(ApplicationInformation.ApplicationContext).pay(order, new GfanPayCallback() //支付
	            {
	                @Override
	                public void onSuccess(User user, Order order) 
	                {	
	        			Logger.LogOut("Payment request run 2.");
	                    // Skips past the last "[" plus the three characters "ID:" and drops the
	                    // closing "]", then splits on "x": "Gold[ID:g100x3]" becomes "g100x3" and
	                    // then {"g100", "3"}.
	                    String[] paramArray = order.getPayDesc().substring(order.getPayDesc().lastIndexOf("[") + 4,order.getPayDesc().length() - 1).split("x");
	                    Logger.LogOut("Payment request OK."+paramArray[0]);
	        			UE3JavaApp.GfansPurchaseComplete(paramArray[0],Integer.parseInt(paramArray[1]));	        			
	                }
	                
	                @Override
	                public void onError(User user) 
	                {
	                	Logger.LogOut("Payment request failed.");
	                }
	            });    
			}
		});
		
		Logger.LogOut("Java Gfans Purchase Over");
		// True means the request was queued, not that payment succeeded; failures are only logged.
		return true;
	}

	/**
	 * Processing player's disconnect.
	 */
	public static void Disconnect()
	{
		Logger.LogOut("Java Gfans Disconnect");
		ApplicationInformation.ApplicationHandler.post(new Runnable() 
		{
			@Override
			public void run()
			{
				Logger.LogOut("Java Gfans Logout thread");
				GfanUCenter.logout(ApplicationInformation.ApplicationActivity);//注销
				GfansAuthorized = false;
			}
		});
	}

}
