package org.ksoap2;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Replacement for ksoap2-android's SoapEnvelope, which Maven Central does not serve: a SOAP 1.1
 * envelope that writes bodyOut and parses a response body into bodyIn.
 */
public class SoapEnvelope
{
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	
	public Object bodyIn;
	public Object bodyOut;
	
	/**
	 * The version is ignored in this stub, unlike ksoap2, which picks its namespaces by it.
	 */
	public SoapEnvelope(int version)
	{
	}
	
	public void write(OutputStream out) throws IOException
	{
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		writeBody(xml);
		xml.append("</v:Body></v:Envelope>");
		out.write(xml.toString().getBytes("UTF-8"));
	}
	
	public void parse(InputStream in) throws IOException, XmlPullParserException
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, "UTF-8");
		parser.nextTag();
		// A Header before Body fails here; ksoap2 reads it.
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Body");
		parser.nextTag();
		parseBody(parser);
	}
	
	protected void writeBody(StringBuilder xml)
	{
	}
	
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException
	{
	}
}
