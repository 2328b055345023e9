/*
 * Base for SOAP 1.1 calls over ksoap2. Subclasses queue parameters with JoinParam, name the
 * operation with SetMethod, call Post, then call destory. Post builds the request from the queued
 * parameters and sends it to the configured URL with the action namespace + "/" + method. It then
 * returns the response body.
 */
package com.melmerix.gsgamesdk.gshandle;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.xmlpull.v1.XmlPullParserException;

public class GSComm {

	public static interface OnGSCommFinishedListener
	{
		public void onGSCommFinished(GSResult result);
	}

	private String mAddressURL = "";
	private String mNameSpace = "";
	private String mMethodName = "";
	/**
	 * LinkedHashMap keeps parameters in JoinParam order; joining the same name twice keeps the
	 * last value.
	 */
	private Map<String,String> mParam = new LinkedHashMap<String,String>();
	
	private SoapObject mrequest = null;

	public GSComm(String sURL , String sNameSpace)
	{
		mAddressURL = sURL;
		mNameSpace = sNameSpace;
	}

	protected SoapObject Post() 
			throws IOException, XmlPullParserException
	{
		mrequest = new SoapObject( mNameSpace, mMethodName );
		if( !mParam.isEmpty() )
		{
		    for( Map.Entry<String,String> entry : mParam.entrySet() )
		    {
		    	mrequest.addProperty( entry.getKey() , entry.getValue() );
		    }
		    // Cleared after building, so a second Post on the same instance sends no stale
		    // parameters.
		    mParam.clear();
		}
		
		SoapSerializationEnvelope envelope =
				new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
	
		envelope.bodyOut = mrequest;
		
		AndroidHttpTransport transport = new AndroidHttpTransport(mAddressURL);
		transport.debug = true;
		
		transport.call( mNameSpace + "/" + mMethodName, envelope);
		return (SoapObject) envelope.bodyIn;
	}
	
	protected void SetMethod( String sMethodName )
	{
		mMethodName = sMethodName;
	}
	
	protected void JoinParam(String sName,String sValue)
	{
		mParam.put(sName, sValue);
	}
	
	protected void destory()
	{
		ClearParam();
		// After this, JoinParam throws NullPointerException, so an instance serves one request.
		mParam = null;
		
		if( mrequest != null )
			mrequest = null;
	}
	
	protected void ClearParam()
	{
		if( mParam != null )
			mParam.clear();
	}

}
