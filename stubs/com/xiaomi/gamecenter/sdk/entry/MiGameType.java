package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the Xiaomi game center SDK's app types. */
public enum MiGameType
{
	online, offline
}
