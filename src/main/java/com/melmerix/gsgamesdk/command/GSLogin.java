/*
 * Sends a "userCheck" SOAP call with the account and password, and turns the reply into a GSResult
 * code.
 */
package com.melmerix.gsgamesdk.command;

import com.melmerix.gsgamesdk.gshandle.GSComm;
import com.melmerix.gsgamesdk.gshandle.GSResult;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

public class GSLogin extends GSComm {
	
	public GSLogin(String sURL, String sNameSpace) {
		super(sURL, sNameSpace);
	}
	
	public int userLogin(String sUsr, String sPwd)
	{
		int nresult = GSResult.GS_USRPWDER;
		
		JoinParam("loginAccount", sUsr);
		JoinParam("password", sPwd);
		
		SetMethod("userCheck");
		
		SoapObject result = null;
		
		try {
			
			try {
				
				result = Post();
				
			} catch (IOException e)
			{	}
			catch (XmlPullParserException e)
			{	}
			
			// IOException and XmlPullParserException are swallowed, so any transport failure
			// leaves result null and returns GS_NETWORK.
			if( result == null )
			{
				return GSResult.GS_NETWORK;
			} else
			{
				nresult = Integer.valueOf( String.valueOf( result.getProperty("return") ) );
				// A server reply of GS_FINISHED (200) is reported as GS_USRPWDER (902); other
				// codes pass through unchanged.
				if( nresult == GSResult.GS_FINISHED )
					nresult = GSResult.GS_USRPWDER;
			}
			
		} finally {
			// destory nulls the parameter map, so each GSLogin serves one call.
			destory();
		}
		
		return nresult;
	}

}
