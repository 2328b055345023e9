package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for the Xiaomi game center SDK's app settings.
 */
public class MiAppInfo
{
	private MiGameType AppType;
	private PayMode Mode;
	
	/**
	 * Ignored here; Xiaomi's MiAppInfo keeps the app id.
	 */
	public void setAppId(int appId)
	{
	}
	
	public void setAppKey(String appKey)
	{
	}
	
	public void setAppType(MiGameType appType)
	{
		AppType = appType;
	}
	
	public MiGameType getAppType()
	{
		return AppType;
	}
	
	public void setPayMode(PayMode payMode)
	{
		Mode = payMode;
	}
	
	public PayMode getPayMode()
	{
		return Mode;
	}
}
