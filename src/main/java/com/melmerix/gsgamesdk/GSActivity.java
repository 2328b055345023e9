/*
 * Base activity whose SetButtonEnable does nothing; subclasses override it.
 */
package com.melmerix.gsgamesdk;

import android.app.Activity;

/**
 * activity基类
 *
 */
public class GSActivity extends Activity {
	public void SetButtonEnable(boolean bEnable)
	{
		
	}
	
}
