/*
 * Broadcast receiver that reacts to any intent delivered to it by showing a short toast with that
 * intent's action.
 */
package com.melmerix.gsgamesdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class GSActivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, "OnReceive:" + intent.getAction(), Toast.LENGTH_SHORT).show();
	}

}
