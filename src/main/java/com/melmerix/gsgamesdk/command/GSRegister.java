/*
 * Sends a "userRegister" SOAP call with the account, e-mail and password, and returns the server's
 * numeric result code, or GS_NETWORK when no reply arrives.
 */
package com.melmerix.gsgamesdk.command;

import com.melmerix.gsgamesdk.gshandle.GSComm;
import com.melmerix.gsgamesdk.gshandle.GSResult;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

public class GSRegister extends GSComm {

	public GSRegister(String sURL, String sNameSpace) {
		super(sURL, sNameSpace);
	}
	
	public int userRegister(String sUsr, String sPwd, String sEmail)
	{
		int nresult = GSResult.GS_ERPARAM;
		
		JoinParam("loginAccount", sUsr);
		JoinParam("mailadr", sEmail);
		JoinParam("password", sPwd);
		
		SetMethod("userRegister");
		
		SoapObject result = null;
		
		try {
			
			try {
				
				result = Post();
				
			} catch (IOException e)
			{	}
			catch (XmlPullParserException e)
			{	}
			
			if( result == null )
			{
				nresult = GSResult.GS_NETWORK;
			} else
			{
				// The "return" property must be numeric text; otherwise NumberFormatException
				// escapes after the finally block runs. Unlike GSLogin, a reply of 200 passes
				// through unchanged.
				nresult = Integer.valueOf( String.valueOf( result.getProperty("return") ) );
			}
			
		} finally {
			destory();
		}
		
		return nresult;
	}

}
