package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for a signed-in Xiaomi account.
 */
public class MiAccountInfo
{
	private long Uid;
	private String SessionId;
	
	public MiAccountInfo(long uid, String sessionId)
	{
		Uid = uid;
		SessionId = sessionId;
	}
	
	public long getUid()
	{
		return Uid;
	}
	
	public String getSessionId()
	{
		return SessionId;
	}
}
