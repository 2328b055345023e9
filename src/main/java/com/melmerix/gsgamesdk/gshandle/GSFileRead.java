/*
 * Opens a private app file and loads it into the properties at construction; Close releases both
 * the stream and the properties.
 */
package com.melmerix.gsgamesdk.gshandle;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;

public class GSFileRead extends GSFile {
	
	private FileInputStream mstream = null;
	
	public GSFileRead(Context hAppContext,String FileName ) throws IOException
	{
		// Throws FileNotFoundException if the file was never saved.
		mstream = hAppContext.openFileInput( FileName );
		try {
			mproperties.load(mstream);
		} catch (IOException e) {
			// Closes the stream before rethrowing, so a failed load leaves nothing open.
			mstream.close();
			throw e;
		}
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
