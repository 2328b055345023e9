package org.ksoap2.transport;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Replacement for ksoap2-android's AndroidHttpTransport: POSTs the envelope to the URL with the
 * SOAPAction header and parses the response into the envelope's bodyIn.
 */
public class AndroidHttpTransport
{
	public boolean debug;
	
	private String Url;
	
	public AndroidHttpTransport(String url)
	{
		Url = url;
	}
	
	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException
	{
		HttpURLConnection connection = (HttpURLConnection)new URL(Url).openConnection();
		try
		{
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction);
			OutputStream out = connection.getOutputStream();
			envelope.write(out);
			out.close();
			
			int status = connection.getResponseCode();
			if (debug)
			{
				Log.d("ksoap2", soapAction + " -> HTTP " + status);
			}
			// Any other status, 500 too, throws; ksoap2 parses a 500 body as a fault.
			if (status != HttpURLConnection.HTTP_OK)
			{
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			InputStream in = connection.getInputStream();
			envelope.parse(in);
			in.close();
		}
		finally
		{
			connection.disconnect();
		}
	}
}
