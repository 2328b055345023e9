/*
 * Connects the engine to the Gree platform SDK, which initialises it, logs the player in and out,
 * and opens a wallet payment. Each public method posts its SDK work to
 * ApplicationInformation.ApplicationHandler and returns at once. Results come back through
 * UE3JavaApp.GreeLoginComplete and GreePurchaseComplete. GreeAuthorized copies
 * Authorizer.isAuthorized() after login and logout callbacks and is what IsAuthorized reports. A
 * successful login through the dialog also attaches the StatusBar held in pbar to the bottom of
 * the activity.
 */
package com.FENVETRO.SwordGoddess;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.TreeMap;

import net.gree.asdk.api.GreePlatform;
import net.gree.asdk.api.GreeUser;
import net.gree.asdk.api.auth.Authorizer;
import net.gree.asdk.api.ui.AsyncErrorDialog;
import net.gree.asdk.api.ui.StatusBar;
import net.gree.asdk.api.wallet.Payment;
import net.gree.asdk.api.wallet.PaymentItem;

import org.apache.http.HeaderIterator;
import org.apache.http.HttpStatus;

class Gree
{
	/** Is application in debug mode. */
	static boolean isDebug = true;
	
	/** Is player authorized. */
	static boolean GreeAuthorized = false;
	
	/** Exception message thrown. */
	static boolean ExceptionMessageThrown = false;
	
	/** Status bar shown after login. */
	public static StatusBar pbar;
	
	/**
	 * Initialization with AppId.
	 * 
	 * @param applicationId - appId.
	 * @param consumerKey - key.
	 * @param consumerSecret - secret.
	 * 
	 * @return bool
	 */
	public static boolean InitWithAppId(final String applicationId, final String consumerKey, final String consumerSecret)//初始化
	{
		Logger.LogOut("Java Gree InitWithAppId: " + applicationId + "/" + consumerKey);
		ApplicationInformation.ApplicationHandler.post(new Runnable()
		{
		    public void run()
		    {
		        TreeMap<String, Object> options = new TreeMap<String, Object>();
		        
		        options.put("allowUserOptOutOfGREE", false);
		        options.put("usePushNotification", true);//是否能使用推送通知
		        options.put("notificationEnabled", true);
		        options.put("notificationsAtScreenBottom", true);
		        // Non-shipping builds use sandbox mode, logging at level 0 and the unencrypted-key
		        // initialiser with fixed literal credentials, so the passed-in id, key and secret
		        // are used only by shipping builds.
		        if(!UE3JavaApp.NativeCallback_IsShippingBuild())
				{
			        options.put("developmentMode", "sandbox");
			        options.put("enableLogging", true);
					options.put("logLevel", 0);
					
					GreePlatform.initializeWithUnencryptedConsumerKeyAndSecret(ApplicationInformation.ApplicationContext, //gree初始化
							"YOUR_APP_ID" ,
							"YOUR_CONSUMER_KEY",
							"YOUR_CONSUMER_SECRET",
							options,
							true);
				}
		        else
		        {					
			        options.put("developmentMode", "production");
			        options.put("enableLogging", false);
					options.put("logLevel", 100);
					
					GreePlatform.initialize(ApplicationInformation.ApplicationContext, //gree初始化
					applicationId,
					consumerKey,
					consumerSecret,
					options,
					false);
		        }
		    }   
		});
		
		// Returns true once the work is queued; GreePlatform is initialised later on the handler's
		// thread.
		return true;
	}

	/**
	 * Performs authorization.
	 *
	 * @return True is authorized, otherwise - false.
	 */
	public static boolean Authorize()
	{	
		Logger.LogOut("Java Gree Authorize");
		// Posted to the same handler as InitWithAppId, which runs posted tasks in order, so a
		// login requested after initialisation runs after it.
		ApplicationInformation.ApplicationHandler.post(new Runnable() 
		{
			public void run()
			{
				Logger.LogOut("Java Gree Authorize thread");
				// An already authorised session skips the dialog and reports the current user at
				// once, without adding a status bar.
				if(!Authorizer.isAuthorized())
				{
					Authorizer.authorize(ApplicationInformation.ApplicationActivity, new Authorizer.AuthorizeListener() //登录
							{
						
								@Override
								public void onAuthorized()
								{
									
									Logger.LogOut("Java Gree Login");
									// Reads the SDK state rather than assuming true, so the flag
									// agrees with Authorizer.
									GreeAuthorized = Authorizer.isAuthorized();
									GreeUser me = GreePlatform.getLocalUser();//使用GreePlatform类取得本用户信息
									
									// The status bar is added in a separate queued task, not
									// inline, and any exception from addContentView is only
									// logged, so login reporting does not depend on it.
									ApplicationInformation.ApplicationHandler.post(new Runnable() 
									{
										public void run() 
										{
											Logger.LogOut("Java GS Authorize: 1");
											pbar = new StatusBar(ApplicationInformation.ApplicationActivity, 2, false);
											Logger.LogOut("Java GS Authorize: 2");
											try
											{
												FrameLayout.LayoutParams pbarLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
												// Full width and content height, pinned to the
												// bottom of the activity's content.
												pbarLayout.gravity = Gravity.BOTTOM;
												ApplicationInformation.ApplicationActivity.addContentView(pbar, pbarLayout);
											}
											catch(Exception e)
											{
												Logger.LogOut("Java GS Authorize: " + e.getMessage());
											}
											Logger.LogOut("Java GS Authorize: 4");
										}
									});		
									
									UE3JavaApp.GreeLoginComplete(me.getNickname(), me.getId());													
								}
										
								@Override
								public void onCancel()
								{
									Logger.LogOut("Java Gree Authorize Cancel");
									
									//ローカルエラーダイアログを表示
									AsyncErrorDialog dialog = new AsyncErrorDialog(ApplicationInformation.ApplicationContext);
									// Cancelling shows the SDK's error dialog; neither cancel nor
									// error notifies the engine.
									dialog.show();
								}
										
								@Override
								public void onError()
								{
									Logger.LogOut("Java Gree Authorize Error");
								}
							}, null, 2);
				}
				else
				{
					GreeAuthorized = true;
					GreeUser me = GreePlatform.getLocalUser();
					UE3JavaApp.GreeLoginComplete(me.getNickname(), me.getId());
				}
			}
		});
		return GreeAuthorized;
	}
	
	/**
	 * Checking player's authorization.
	 *
	 * @return True is authorized, otherwise - false.
	 */
	public static boolean IsAuthorized()
	{
		Logger.LogOut("Java Gree IsAuthorized");
		return GreeAuthorized;
	}

	/**
	 * Processing player's disconnect.
	 */
	public static void Disconnect()
	{
		Logger.LogOut("Java Gree Disconnect");
		ApplicationInformation.ApplicationHandler.post(new Runnable() 
		{
			@Override
			public void run()
			{
				//ログアウトしてから既定のダイアログを開いてログイン
				Logger.LogOut("Java Gree Logout thread");
				// Logout runs only for an authorised session; otherwise nothing happens and
				// GreeAuthorized keeps its value.
				if(Authorizer.isAuthorized())
				{
					Authorizer.logout(ApplicationInformation.ApplicationActivity,
					new Authorizer.LogoutListener()//是一个支援使用者登出详细资料的监听器 
					{			
						@Override
						public void onLogout()
						{
							Logger.LogOut("Java Gree Logout");
							// Taken from the SDK state after logout instead of being set to plain
							// false.
							GreeAuthorized = Authorizer.isAuthorized();
						}			
						
						@Override
						public void onCancel()
						{
							Logger.LogOut("Java Gree Logout Cancel");
						}			
						
						@Override
						public void onError()
						{
							Logger.LogOut("Java Gree Logout Error");
						}
					},
					new Authorizer.AuthorizeListener()
					{					
						@Override
						public void onAuthorized()
						{
							Logger.LogOut("Java Gree Login again");
							GreeAuthorized = Authorizer.isAuthorized();
							GreeUser me = GreePlatform.getLocalUser();
							UE3JavaApp.GreeLoginComplete(me.getNickname(), me.getId());			
						}						
						@Override
						public void onCancel()
						{
							Logger.LogOut("Java Gree Authorize again Cancel");
						}						
						@Override
						public void onError()
						{
							Logger.LogOut("Java Gree Authorize again Error");
						}
					});
				}
			}
		});
	}

	/**
	 * Purchase process.
	 *
	 * @return True on success, otherwise - false.
	 */
	public static boolean Purchase(final String itemId, final String itemName, final int unitPrice, final int quantity, final String imageUrl, final String description, final String callbackUrl)
	{
		Logger.LogOut("Java Gree Purchase");
		ApplicationInformation.ApplicationHandler.post(new Runnable() 
		{
			@Override
			public void run()
			{
				Logger.LogOut("Java Gree Purchase thread");
				
				// 支払いリクエストを作成
				ArrayList<PaymentItem> itemList = new ArrayList<PaymentItem>();//创建一个商品
				// Each request carries exactly one PaymentItem built from this call's arguments.
				PaymentItem item = new PaymentItem(itemId,//商品Id
													itemName,//商品名
													unitPrice,//商品价格
													quantity);//商品数量
				item.setImageUrl(imageUrl);//设置商品图标 URL 
				item.setDescription(description);//设置商品说明
				itemList.add(item);//将PaymentItem新增到集合中
				
				// The title is a fixed string; only the item list and callback URL vary per call.
				Payment payment = new Payment("少女剣王", itemList);//标题,要购买的商品集合
				payment.setCallbackUrl(callbackUrl);//设置 Callback 的 URL。当支付处理后会呼叫该URL作为通知。
				payment.setHandler(new Handler() 
				{
				    @Override
				    public void handleMessage(Message msg) 
				    {
				        // Codes 7, 9 and 10 only write log lines for the dialog opening or
				        // closing, and all other codes are ignored.
				        switch (msg.what) 
				        {
				        //切换处理
				          case 7:
				            // 当支付画面开启时会呼叫
				            Logger.LogOut("PaymentDialog opened.");
				            break;
				          case 9:
				          case 10:
				            // 当支付画面关闭时会呼叫
				            Logger.LogOut("PaymentDialog closed.");
				            break;
				          default:
				            break;
				        }
				    }
				});

				// 开启账单画面
				payment.request(ApplicationInformation.ApplicationActivity, new Payment.PaymentListener() //当用户用 Payment 发出的支付动作被处理后呼叫该函式。即使支付失败或是支付被取消，也会呼叫该函数。
						{
							@Override
							public void onSuccess(int statusCode, HeaderIterator headers, String body)
							{
								// Success reports the captured itemId and quantity to the engine
								// after a toast; the response body is not read.
								Toast.makeText(ApplicationInformation.ApplicationActivity, "チャージ成功", Toast.LENGTH_SHORT).show();
								
								UE3JavaApp.GreePurchaseComplete(itemId, quantity);
							}						
							@Override
							public void onFailure(int statusCode, HeaderIterator headers, String paymentId, String errorResponse)
							{
								// The SDK first decides whether its connection error dialog should
								// appear, and only when it should not is the status code examined.
								Logger.LogOut("Payment request failed. Status code:" + statusCode + ", body: " + errorResponse);
								
								//接続エラーダイアログを表示
								if(AsyncErrorDialog.shouldShowErrorDialog(ApplicationInformation.ApplicationActivity))
								{
									AsyncErrorDialog dialog = new AsyncErrorDialog(ApplicationInformation.ApplicationActivity);
									dialog.show();
								}
								else
								{									
									// A status from 200 up to 399 shows a toast that includes
									// errorResponse; anything else, for example 0 or 503, shows a
									// fixed-text toast.
									if (HttpStatus.SC_OK <= statusCode && statusCode < HttpStatus.SC_BAD_REQUEST)
									{
										Toast.makeText(ApplicationInformation.ApplicationActivity, "取引が失敗しました" + errorResponse, Toast.LENGTH_SHORT).show();
									}
									else
									{							
										Toast.makeText(ApplicationInformation.ApplicationActivity, "接続が失敗しました", Toast.LENGTH_SHORT).show();
									}
								}
							}
							
							// Cancellation only shows a toast, and the engine gets no call, as
							// with failure.
							@Override
							public void onCancel(int statusCode, HeaderIterator headers, String errorResponse)
							{
								// 支払いダイアログの取消ボタンを押した場合、Toastを表示します
								Toast.makeText(ApplicationInformation.ApplicationActivity, "購入を取消しました", Toast.LENGTH_SHORT).show();
							}
						});
			}
		});
		// True means the payment was queued, not that it was paid.
		return true;
	}
}
