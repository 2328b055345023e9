package com.FENVETRO.SwordGoddess;

import com.renneto.gplayshop.GPlayHelper;
import com.renneto.gplayshop.util.IabHelper;
import com.renneto.gplayshop.util.IabResult;
import com.renneto.gplayshop.util.Inventory;
import com.renneto.gplayshop.util.Purchase;

/**
 * Every member is static, so one GPlayHelper is shared by all callers; Init must run before
 * startSetup or Purchase, which use mPlayer.m_hHelper.
 */
class GPlayHandle 
{	
	public static GPlayHelper mPlayer;
	
	static 
	{
		mPlayer = new GPlayHelper();
	}
		
	/**
	 * Initialize
	 */
	public static boolean Init(String publicKey)
	{
		mPlayer.SetPublicKey(publicKey);
		mPlayer.SetDebug(true);
		mPlayer.SetContext(ApplicationInformation.ApplicationContext);
		mPlayer.Init();
		
		Logger.LogOut("PublicKey:"+publicKey);
		
		return true;
	}
	
	public static boolean startSetup()
	{
		// Setup runs asynchronously: true only means the request was made, and the outcome arrives
		// through UE3JavaApp.GPlaystartSetupComplete.
		mPlayer.m_hHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() 
		{
			public void onIabSetupFinished(IabResult result) 
			{	
				if (!result.isSuccess())
				{
					// Oh noes, there was a problem.
					UE3JavaApp.GPlaystartSetupComplete(FINISHED, "Problem setting up in-app billing: " + result);
					return;
				}
				// Have we been disposed of in the meantime? If so, quit.
				if (mPlayer.m_hHelper == null)
				{
					UE3JavaApp.GPlaystartSetupComplete(FINISHED, "Problem setting up in-app billing: Helper is Null.");
					return;
				}
		    		
				// IAB is fully set up.
				UE3JavaApp.GPlaystartSetupComplete(SUCCESS,"Setup successful.");
			}
		});
		
		return true;
	}
	
	static final int RC_REQUEST = 10001; 
	/**
	 * Status codes sent to the UE3JavaApp callbacks: SUCCESS on success, FINISHED for every kind
	 * of failure.
	 */
	static final int SUCCESS = 0; 
	static final int FINISHED = 1; 
	
	public static boolean Purchase(final String PurchaseCode)
	{
		// An empty payload is passed and never checked afterwards.
		String payload = "";		
		
		// Returns before the flow ends; the result is reported by GPlayPurchaseComplete, keyed by
		// PurchaseCode.
		mPlayer.m_hHelper.launchPurchaseFlow(ApplicationInformation.ApplicationActivity,PurchaseCode, RC_REQUEST, new IabHelper.OnIabPurchaseFinishedListener() 
		{
		    public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		    {
		    	// Have we been disposed of in the meantime? If so, quit.
	    		if (mPlayer.m_hHelper == null)
	    		{
	    			UE3JavaApp.GPlayPurchaseComplete(PurchaseCode, FINISHED, "Error purchasing: Helper is Null.");
	    			return ;
	    		}
				
	    		// Is it a failure?
	    		if (result.isFailure()) 
	    		{
	    			// Item already owned (response 7): consume the existing purchase instead
	    			if(result.getResponse() == 7)
	    			{
	    				// No report here; ConsumeItem and consumeAsync send the final result for
	    				// this SKU.
	    				ConsumeItem(PurchaseCode);
	    			}
	    			else
	    			{
	    				UE3JavaApp.GPlayPurchaseComplete(PurchaseCode, FINISHED, "Error purchasing: " + IabHelper.getResponseDesc (result.getResponse()));
	    			}
	    			return;
	    		}
	    		
	    		// Purchase succeeded, consume it
	    		 consumeAsync(purchase);
		    }		  
		}, payload);
		
		return true;
	}
	
	/**
	 * 配合 Play Google pay already I bought up 
	 * @param PurchaseCode
	 */
	private static void ConsumeItem(final String PurchaseCode)
	{
		mPlayer.m_hHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() 
		{
			 public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
			 {
		      // Is it a failure?
		      if (result.isFailure()) 
		      {
		    	  UE3JavaApp.GPlayPurchaseComplete(PurchaseCode, FINISHED, "Error purchasing: " + result);
		    	  return;
		      }
		      
		      // Null when the inventory holds no purchase for this SKU.
		      Purchase pitem = inventory.getPurchase(PurchaseCode);
		      if(null == pitem)
		      {
		    	  UE3JavaApp.GPlayPurchaseComplete(PurchaseCode, FINISHED, "Error purchasing purchaseinfo is null!");
		    	  return;
		      }
		      
		     consumeAsync(pitem);
		   }
		});
	}
	
	private static void consumeAsync(final Purchase pitem)
	{
		mPlayer.m_hHelper.consumeAsync(pitem,new IabHelper.OnConsumeFinishedListener() 
		{
		    public void onConsumeFinished(Purchase purchase, IabResult result) 
		    {
		    	// Have we been disposed of in the meantime? If so, quit.
	    		if (mPlayer.m_hHelper == null)
	    		{
	    			UE3JavaApp.GPlayPurchaseComplete(pitem.getSku(), FINISHED, "Error purchasing: Helper is Null.");
	    			return ;
	    		}
		    	
		        // Is it a failure ?
		        if (result.isSuccess())
		        {
		        	// On success the message field carries the order id rather than text.
		        	UE3JavaApp.GPlayPurchaseComplete(purchase.getSku(), SUCCESS, purchase.getOrderId());
		        } 
		        else 
		        {
		        	UE3JavaApp.GPlayPurchaseComplete(pitem.getSku(), FINISHED, "Error while consuming: " + result);
		        }
		    }
		});
	}
	
	/**
	 * Destroy Properties
	 */
	public static void Destory()
	{
		mPlayer.Destory();
	}
}
