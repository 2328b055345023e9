package com.melmerix.gsgamesdk.command;

import com.melmerix.gsgamesdk.gshandle.GSComm;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

public class GSLogin extends GSComm {
	
	public GSLogin(String sURL, String sNameSpace) {
		super(sURL, sNameSpace);
	}
	
	public int userLogin(String sUsr, String sPwd)
	{
		int nresult = 902;
		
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
			
			if( result == null )
			{
				return 905;
			} else
			{
				nresult = Integer.valueOf( String.valueOf( result.getProperty("return") ) );
				if( nresult == 200 )
					nresult = 902;
			}
			
		} finally {
			destory();
		}
		
		return nresult;
	}

}
