package net.gree.asdk.api.notifications.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for GREE's C2DM push receiver: it logs each message it receives.
 */
public class GreeC2DMReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.i("GreeC2DM", intent.getAction() + " " + intent.getExtras());
	}
}
