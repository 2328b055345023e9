package net.gree.asdk.api.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for GREE's connection error dialog: a plain dialog with a message.
 */
public class AsyncErrorDialog extends AlertDialog
{
	public AsyncErrorDialog(Context context)
	{
		super(context);
		setMessage("Connection error");
	}
	
	/** True when the device is offline. */
	public static boolean shouldShowErrorDialog(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network == null || !network.isConnected();
	}
}
