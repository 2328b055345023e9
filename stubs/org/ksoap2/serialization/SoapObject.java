package org.ksoap2.serialization;

import android.text.TextUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Replacement for ksoap2-android's SoapObject: a named element in a namespace whose properties
 * are its child elements, each holding text.
 */
public class SoapObject
{
	private String Namespace;
	private String Name;
	private Map<String, Object> Properties = new LinkedHashMap<String, Object>();
	
	public SoapObject(String namespace, String name)
	{
		Namespace = namespace;
		Name = name;
	}
	
	public String getNamespace()
	{
		return Namespace;
	}
	
	public String getName()
	{
		return Name;
	}
	
	public SoapObject addProperty(String name, Object value)
	{
		Properties.put(name, value);
		return this;
	}
	
	/** The text of the child element name, or null when there is none. */
	public Object getProperty(String name)
	{
		return Properties.get(name);
	}
	
	void write(StringBuilder xml)
	{
		xml.append("<n0:").append(Name).append(" xmlns:n0=\"").append(TextUtils.htmlEncode(Namespace)).append("\">");
		for (Map.Entry<String, Object> property : Properties.entrySet())
		{
			String value = property.getValue() == null ? "" : TextUtils.htmlEncode(property.getValue().toString());
			xml.append('<').append(property.getKey()).append('>').append(value);
			xml.append("</").append(property.getKey()).append('>');
		}
		xml.append("</n0:").append(Name).append('>');
	}
	
	/** Reads the element at the parser's start tag and its child elements. */
	static SoapObject read(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			String name = parser.getName();
			object.addProperty(name, parser.nextText());
		}
		return object;
	}
}
