/*
 * Handler that only delegates to the base handleMessage, adding nothing.
 */
package com.melmerix.gsgamesdk;

import android.os.Handler;
import android.os.Message;

final class GSMessageHandler extends Handler{

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
					
	}
}
