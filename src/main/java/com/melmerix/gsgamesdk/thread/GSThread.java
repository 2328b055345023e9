/*
 * Runnable base that holds the activity a task works on; run does nothing until a subclass
 * overrides it.
 */
package com.melmerix.gsgamesdk.thread;

import android.app.Activity;

public class GSThread implements Runnable {
	
	protected Activity mactive = null;
	
	public GSThread(Activity _pactive)
	{
		mactive = _pactive;
	}

	@Override
	public void run() {

	}

}
