/*
 * Opens a private app file for writing at construction. Store writes the properties into it, and
 * Close releases both the stream and the properties.
 */
package com.melmerix.gsgamesdk.gshandle;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GSFileWrite extends GSFile {
	
	private FileOutputStream mstream = null;
	
	public GSFileWrite(Context hAppContext,String FileName ) throws FileNotFoundException
	{
		// MODE_PRIVATE truncates any existing file, so the old contents are lost as soon as this
		// runs.
		mstream = hAppContext.openFileOutput( FileName , Context.MODE_PRIVATE);
	}
	
	protected boolean Store()
	{
		if(mstream != null)
		{
			try {
				mproperties.store(mstream,"");
				return true;
			} catch (IOException e) {
			}
		}
		// Returns false when the stream is already closed or the write fails.
		return false;
	}

	@Override
	protected void Close() {
		if(mstream != null)
		{
			try {
				mstream.close();
				mstream = null;
			} catch (IOException e) {
			}
		}
		
		destoryproper();
	}

}
