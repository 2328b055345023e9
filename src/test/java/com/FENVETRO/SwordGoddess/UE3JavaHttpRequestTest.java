/*
 * Runs UE3JavaHttpRequest against a local HTTP server that is started before each test and stopped
 * after it. The server echoes the verb, the X-Test header and the request body, and adds an
 * X-Reply header, so each test can read back exactly what was sent. Completion is seen through the
 * AHRProcessRequestComplete callback that EngineStandIn records.
 */
package com.FENVETRO.SwordGoddess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.FENVETRO.SwordGoddess.engine.EngineStandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UE3JavaHttpRequestTest
{
	private HttpServer server;
	private String base;
	private Activity app;
	
	@Before
	public void start() throws IOException
	{
		EngineStandIn.clear();
		app = Robolectric.buildActivity(UE3JavaApp.class).setup().get();
		// Answers "<verb> <X-Test header> <body>" with a header of its own
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler()
		{
			public void handle(HttpExchange exchange) throws IOException
			{
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				// Copies the request body one byte at a time until read returns -1 at end of
				// stream.
				for (int b = in.read(); b >= 0; b = in.read())
				{
					body.write(b);
				}
				// A missing X-Test header prints as "null", which binaryPostIsSent expects. A GET
				// with no body ends in a trailing space.
				byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Test") + " " + body).getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "text/plain");
				exchange.getResponseHeaders().set("X-Reply", "yes");
				// The length is given up front and matches the reply bytes, so the client reads a
				// fixed-length body.
				exchange.sendResponseHeaders(200, reply.length);
				exchange.getResponseBody().write(reply);
				exchange.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}
	
	@After
	public void stop()
	{
		server.stop(0);
	}
	
	private UE3JavaHttpRequest request(int index, String url, String verb)
	{
		// Each request is built with the launched activity and a main-looper handler; its index
		// identifies it in the completion callback.
		UE3JavaHttpRequest request = new UE3JavaHttpRequest(index, app, new Handler(Looper.getMainLooper()));
		request.SetURL(url);
		request.SetVerb(verb);
		return request;
	}
	
	/** Waits for the request's report, then long enough for a second one to show. */
	private void assertReportedOnce(int index, boolean ok) throws InterruptedException
	{
		// The prefix matches either result for this index, and await returns the first match or
		// null after five seconds. The sleep gives a duplicate report time to arrive. The last
		// check compares the whole callback list, so any other callback fails it too.
		String report = "AHRProcessRequestComplete(" + index + ", ";
		assertEquals(report + ok + ")", EngineStandIn.await(report));
		Thread.sleep(300);
		assertEquals(Arrays.asList(report + ok + ")"), EngineStandIn.callbacks());
	}
	
	@Test
	public void getWithHeadersAndUrlParameters() throws Exception
	{
		UE3JavaHttpRequest request = request(1, base + "/get?item=sword&count=2", "GET");
		request.SetHeader("X-Test", "hello");
		assertTrue(request.ProcessRequest());
		assertReportedOnce(1, true);
		
		assertEquals(200, request.GetResponseCode());
		assertEquals("GET hello ", request.GetContentAsString());
		assertArrayEquals("GET hello ".getBytes("UTF-8"), request.GetContent());
		assertEquals("text/plain", request.GetContentType());
		// "GET hello " is 10 bytes: 3 for the verb, a space, 5 for the header and the trailing
		// space left by the empty body.
		assertEquals(10, request.GetContentLength());
		assertEquals("yes", request.GetHeader("X-Reply"));
		// The header name is listed as "X-reply", in a different case from the "X-Reply" the
		// server set, so the check uses that exact form.
		assertTrue(Arrays.asList(request.GetHeaders()).contains("X-reply"));
		assertEquals("GET", request.GetVerb());
		assertEquals(base + "/get?item=sword&count=2", request.GetURL());
		assertEquals("sword", request.GetURLParameter("item"));
		assertEquals("2", request.GetURLParameter("count"));
		// A parameter absent from the query gives null.
		assertEquals(null, request.GetURLParameter("missing"));
		request.Dispose();
		// After Dispose the URL reads as null.
		assertEquals(null, request.GetURL());
	}
	
	@Test
	public void postSendsTheBodyAndIsReportedOnce() throws Exception
	{
		UE3JavaHttpRequest request = request(2, base + "/post", "POST");
		request.SetHeader("X-Test", "hi");
		request.SetContentAsString("name=value");
		assertTrue(request.ProcessRequest());
		assertReportedOnce(2, true);
		assertEquals("POST hi name=value", request.GetContentAsString());
		assertEquals("POST", request.GetVerb());
	}
	
	@Test
	public void binaryPostIsSent() throws Exception
	{
		UE3JavaHttpRequest request = request(3, base + "/post", "POST");
		request.SetContent(new byte[] { 'a', 'b' });
		assertTrue(request.ProcessRequest());
		assertReportedOnce(3, true);
		assertEquals("POST null ab", request.GetContentAsString());
	}
	
	@Test
	public void nothingListeningReportsFalse() throws Exception
	{
		// Binds a loopback port and closes it at once, leaving a port with nothing listening.
		ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = free.getLocalPort();
		free.close();
		
		UE3JavaHttpRequest request = request(4, "http://127.0.0.1:" + port + "/", "GET");
		// ProcessRequest still returns true; the failure shows only as false in the callback.
		assertTrue(request.ProcessRequest());
		assertReportedOnce(4, false);
		
		UE3JavaHttpRequest post = request(5, "http://127.0.0.1:" + port + "/", "POST");
		post.SetContentAsString("x");
		// assertReportedOnce compares the whole callback list, which still holds index 4's report,
		// so it is cleared first.
		EngineStandIn.clear();
		assertTrue(post.ProcessRequest());
		assertReportedOnce(5, false);
	}
	
	@Test
	public void noUrlIsNotStarted()
	{
		// With a string that isn't a URL, ProcessRequest returns false, and setting a body first
		// doesn't change that.
		UE3JavaHttpRequest request = new UE3JavaHttpRequest(6, app, null);
		request.SetURL("not a url");
		request.SetContent(new byte[] { 'a' });
		request.SetContentAsString("a");
		assertEquals(false, request.ProcessRequest());
	}
}
