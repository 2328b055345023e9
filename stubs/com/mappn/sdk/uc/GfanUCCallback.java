package com.mappn.sdk.uc;

/**
 * Stand-in for the Gfan SDK's sign-in callback.
 */
public interface GfanUCCallback
{
	void onSuccess(User user, int esns);
	void onError(int errorCode);
}
