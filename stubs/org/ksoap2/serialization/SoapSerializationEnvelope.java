package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Replacement for ksoap2-android's SoapSerializationEnvelope: its body is a SoapObject.
 */
public class SoapSerializationEnvelope extends SoapEnvelope
{
	public SoapSerializationEnvelope(int version)
	{
		super(version);
	}
	
	@Override
	protected void writeBody(StringBuilder xml)
	{
		((SoapObject)bodyOut).write(xml);
	}
	
	@Override
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		// A Fault stays a plain SoapObject here, not a SoapFault.
		bodyIn = SoapObject.read(parser);
	}
}
