/*
 * Wraps the game center SDK for the native side: setup, login, offline in-app purchases and
 * logout. Init must run first, because it hands the app id, key, game type and pay mode to the
 * SDK. Login, purchase and logout are each posted to the application handler, so their results
 * come back later through SDK callbacks, which report to UE3JavaApp or update the shared static
 * login flag.
 */
package com.FENVETRO.SwordGoddess;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;
import com.xiaomi.gamecenter.sdk.entry.MiGameType;
import com.xiaomi.gamecenter.sdk.entry.PayMode;

import java.util.UUID;

// Wrapper around the Xiaomi game center SDK: login, offline payment and logout

class XiaoMi {
	
	private static MiAppInfo appInfo = new MiAppInfo();
	/**
	 * Set only by a successful login that has a session id, and cleared only by logout code -104.
	 */
	private static boolean XiaoMiAuthorized = false;
	
	/**
	 * Any game type other than "network" is treated as offline, and any pay mode other than
	 * "nomalpay" uses simple mode. Always returns true once the SDK init call returns.
	 */
	public static boolean Init(String applicationId, String applicationKey, String MiGameTypeName, String AppPayMode) {
		Logger.LogOut("Java XiaoMi InitWithAppId: " + applicationId + "/" + MiGameTypeName + "/" + AppPayMode);
		// The id must be a decimal integer string; anything else throws NumberFormatException
		// here.
		appInfo.setAppId(Integer.parseInt(applicationId));
		appInfo.setAppKey(applicationKey);
		if(MiGameTypeName.compareTo("network") == 0)
		{
			appInfo.setAppType(MiGameType.online);
		}
		else
		{
			appInfo.setAppType(MiGameType.offline);
		}
		
		if(AppPayMode.compareTo("nomalpay") == 0)
		{
			appInfo.setPayMode(PayMode.custom);
		}
		else
		{
			appInfo.setPayMode(PayMode.simple);
		}
		
		MiCommplatform.Init(ApplicationInformation.ApplicationContext, appInfo);
		
		return true;
	}
	
	public static boolean Authorize()
	{
		Logger.LogOut("Java XiaoMi Authorize");
		
		ApplicationInformation.ApplicationHandler.post( new Runnable() {
	        public void run() {
				MiCommplatform.getInstance().miLogin(ApplicationInformation.ApplicationActivity, new OnLoginProcessListener() {
					public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
						switch (code) {
						//登录成功   
						case 0:
							Logger.LogOut("Java XiaoMi Login Fail Error 1");
							// A login without a session id is still reported to the native side,
							// with an empty session id, but it leaves the flag false.
							if( accountInfo.getSessionId() != null )
							{
								Logger.LogOut("accountInfo.getSessionId() Not null");
								XiaoMiAuthorized = true;
								UE3JavaApp.XiaoMiLoginComplete( String.valueOf(accountInfo.getUid()), accountInfo.getSessionId() );
							}
							else
							{
								Logger.LogOut("accountInfo.getSessionId() NULL");
								UE3JavaApp.XiaoMiLoginComplete( String.valueOf(accountInfo.getUid()), "" );
							}
							
							break;
						//登录失败 
						case -102:
							Logger.LogOut("Java XiaoMi Login Fail Error");
							break;
						// action already in progress
						case -18006:
							Logger.LogOut("MiErrorCode.MI_XIAOMI_GAMECENTER_ERROR_ACTION_EXECUTED ");
							break;

						// login cancelled
						case -12:
							Logger.LogOut("Java XiaoMi Login MI_XIAOMI_GAMECENTER_ERROR_CANCEL ");
							break;

						default:
							
							Logger.LogOut("MiErrorCode.Default ");
							break;
						}
					}
				});
	        }
	    } );
		
		// Login runs later on the handler, so this flag comes from an earlier login, not the one
		// just requested.
		return XiaoMiAuthorized;
	}
	
	public static boolean IsAuthorized()
	{
		Logger.LogOut("Java XiaoMi IsAuthorized");
		return XiaoMiAuthorized;
	}
	
	public static boolean Purchase(final String ProductCode, final int Quantity)
	{
		Logger.LogOut("Java XiaoMi Purchase");
		
		ApplicationInformation.ApplicationHandler.post( new Runnable() {
	        public void run() {
				MiBuyInfoOffline miBuyInfoOffline = new MiBuyInfoOffline();
				// A fresh random order id is made for each purchase, and the product code gets a
				// fixed prefix.
				miBuyInfoOffline.setCpOrderId(UUID.randomUUID().toString());
				miBuyInfoOffline.setProductCode("com.xiaomi.sg1game." + ProductCode);
				miBuyInfoOffline.setCount(Quantity);

				MiCommplatform.getInstance().miUniPayOffline(ApplicationInformation.ApplicationActivity,
						miBuyInfoOffline, new OnPayProcessListener() {
							
							public void finishPayProcess(int code) {
								switch (code) {
								//购买成功  
								case 0:
									// Only code 0 reaches the native side; the other results are
									// only logged.
									UE3JavaApp.XiaoMiPurchaseComplete(ProductCode, Quantity);
									break;
								//支付失败  
								case -18003:
									Logger.LogOut("Payment request failed.");
									break;
								// payment already in progress
								case -18006:
									Logger.LogOut("Payment Action.");
									break;	
								// payment cancelled
								case -18004:
									Logger.LogOut("Xiao Mi Payment Cancel.");
									break;
								default :
									break;
								}
							}
						});
			}
		} );

		// Returns true as soon as the purchase is posted, before the payment result is known.
		return true;
	}
	
	public static void Disconnect()
	{
		Logger.LogOut("Java XiaoMi Disconnect");
		
		ApplicationInformation.ApplicationHandler.post( new Runnable() {
	        public void run() {
	        	Logger.LogOut("Java XiaoMi Disconnect 1");
				MiCommplatform.getInstance().miLogout(new OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
						Logger.LogOut("Java XiaoMi Disconnect 2");
						switch (code) {
						// logout failed
						case -103:
							Logger.LogOut("Java XiaoMi Loginout Error");
							break;
						// logout succeeded
						case -104:
							Logger.LogOut("Java XiaoMi Disconnect");
							// Code -104 counts as a successful logout here; -103 and other codes
							// leave the login flag as it was.
							XiaoMiAuthorized = false;
							break;
						default:
							break;
						}
					}
				});
	        }
		} );
	}
	
}
