/*
 * Base for the account files; it wraps a Properties map that subclasses load or store.
 */
package com.melmerix.gsgamesdk.gshandle;

import java.util.Properties;

public class GSFile {

	protected Properties mproperties = new Properties();
	
	protected String GetProperty(String name)
	{
		return mproperties.getProperty(name);
	}
	
	protected void PutProperty(Object key , Object value)
	{
		mproperties.put(key, value);
	}
	
	protected void Close(){}
	
	protected void destoryproper()
	{
		if( mproperties != null )
		{
			mproperties.clear();
			// Once this is null, GetProperty and PutProperty throw NullPointerException.
			mproperties = null;
		}
	}
	
}
