package com.FENVETRO.SwordGoddess;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.FENVETRO.SwordGoddess.engine.EngineStandIn;
import com.melmerix.gsserver.AccountServer;

import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the program under Robolectric, with the engine stand-in serving UE3JavaApp's
 * native callbacks, which it prints as "engine <- ...". This class does the engine's part: it
 * launches UE3JavaApp and makes a few of the calls that the engine makes.
 *
 *   mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
	@Test
	public void run() throws Exception
	{
		UE3JavaApp app = Robolectric.buildActivity(UE3JavaApp.class).setup().get();
		System.out.println("started " + app.getComponentName().getClassName());
		
		// Google Play billing, with a key of this run's own; the billing stand-in answers unpaid
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		GPlayHandle.Init(Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));
		GPlayHandle.startSetup();
		GPlayHandle.Purchase("sword");
		shadowOf(Looper.getMainLooper()).idle();
		
		// An HTTP request, to the account server stand-in
		AccountServer server = new AccountServer();
		UE3JavaHttpRequest request = new UE3JavaHttpRequest(0, app, ApplicationInformation.ApplicationHandler);
		request.SetURL(server.getUrl());
		request.SetVerb("POST");
		request.SetContentAsString("<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>"
			+ "<n0:userCheck xmlns:n0=\"urn:gs\"><loginAccount>hero</loginAccount><password>secret</password>"
			+ "</n0:userCheck></v:Body></v:Envelope>");
		request.ProcessRequest();
		EngineStandIn.await("AHRProcessRequestComplete");
		System.out.println("HTTP " + request.GetResponseCode() + ": " + request.GetContentAsString());
		request.Dispose();
		
		// The account SDK's register screen, and the settings screen
		GSHandle.Init(server.getUrl(), "urn:gs");
		GSHandle.Register();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("opened " + shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		UE3JavaApp.JavaCallback_OpenSettingsMenu();
		System.out.println("opened " + shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		server.stop();
	}
}
