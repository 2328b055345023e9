package com.melmerix.gsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for the game's account server; the server itself is not rebuilt. A SOAP 1.1 server on
 * a free loopback port with an in-memory account table. userCheck(loginAccount, password) and
 * userRegister(loginAccount, mailadr, password) return GSResult's codes: 100 success, 200 wrong
 * account or password, 201 account taken, 202 e-mail taken.
 */
public class AccountServer
{
	private HttpServer Server;
	private Map<String, String> Passwords = new HashMap<String, String>();
	private Set<String> Mails = new HashSet<String>();
	
	public AccountServer() throws IOException
	{
		Server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		Server.createContext("/", new HttpHandler()
		{
			public void handle(HttpExchange exchange) throws IOException
			{
				answer(exchange);
			}
		});
		Server.start();
	}
	
	/** The URL to give GSHandle.Init. */
	public String getUrl()
	{
		return "http://" + Server.getAddress().getHostString() + ":" + Server.getAddress().getPort() + "/";
	}
	
	public void stop()
	{
		Server.stop(0);
	}
	
	private void answer(HttpExchange exchange) throws IOException
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		int code = -1;
		try
		{
			envelope.parse(exchange.getRequestBody());
			code = result((SoapObject)envelope.bodyIn);
		}
		catch (XmlPullParserException e)
		{
		}
		if (code < 0)
		{
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
			return;
		}
		SoapObject request = (SoapObject)envelope.bodyIn;
		envelope.bodyOut = new SoapObject(request.getNamespace(), request.getName() + "Response").addProperty("return", code);
		exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
		exchange.sendResponseHeaders(200, 0);
		envelope.write(exchange.getResponseBody());
		exchange.close();
	}
	
	private synchronized int result(SoapObject request)
	{
		String account = (String)request.getProperty("loginAccount");
		String password = (String)request.getProperty("password");
		if (request.getName().equals("userCheck"))
		{
			return password != null && password.equals(Passwords.get(account)) ? 100 : 200;
		}
		if (request.getName().equals("userRegister"))
		{
			String mail = (String)request.getProperty("mailadr");
			if (Passwords.containsKey(account))
			{
				return 201;
			}
			if (Mails.contains(mail))
			{
				return 202;
			}
			Passwords.put(account, password);
			Mails.add(mail);
			return 100;
		}
		return -1;
	}
}
