package com.FENVETRO.SwordGoddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.FENVETRO.SwordGoddess.engine.EngineStandIn;
import com.melmerix.gsgamesdk.Core;
import com.melmerix.gsgamesdk.LoginActivity;
import com.melmerix.gsgamesdk.R;
import com.melmerix.gsgamesdk.RegisterActivity;
import com.melmerix.gsserver.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GSHandleTest
{
	private AccountServer server;
	private UE3JavaApp app;
	
	@Before
	public void start() throws Exception
	{
		EngineStandIn.clear();
		// each test has a new application, as a new process would
		ReflectionHelpers.setStaticField(Core.class, "instance", null);
		server = new AccountServer();
		app = Robolectric.buildActivity(UE3JavaApp.class).setup().get();
		// Init takes the server's address and the urn:gs namespace used in its requests.
		GSHandle.Init(server.getUrl(), "urn:gs");
	}
	
	@After
	public void stop()
	{
		GSHandle.Destory();
		server.stop();
	}
	
	/**
	 * Authorize only posts the start of the screen. After the idle, the intent it started is taken
	 * from the app's shadow and built by hand, because Robolectric does not create started
	 * activities itself.
	 */
	private LoginActivity login()
	{
		GSHandle.Authorize();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
	}
	
	private RegisterActivity register()
	{
		GSHandle.Register();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
	}
	
	private void type(Activity screen, int id, String text)
	{
		((EditText)screen.findViewById(id)).setText(text);
	}
	
	/** Clicks and waits until the broadcast has closed the screen or shown a toast. */
	private void click(Activity screen, int button) throws InterruptedException
	{
		// The toast count is taken before the click, so only a new toast ends the wait.
		int toasts = ShadowToast.shownToastCount();
		assertTrue(screen.findViewById(button).performClick());
		// The inputs stay locked while the worker runs; closing needs no worker
		assertTrue(screen.findViewById(button).isEnabled() == (button == R.id.login_close_btn || button == R.id.register_close_btn));
		// The loop runs up to 500 rounds of 10 ms, about five seconds, and idles each round so the
		// worker's result is delivered. It stops early when the screen is finishing or a new toast
		// is shown; if neither happens it simply runs out, and the assertions that follow fail.
		for (int i = 0; i < 500 && !screen.isFinishing() && ShadowToast.shownToastCount() == toasts; i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
	
	private void fillRegister(RegisterActivity screen, String account, String email, String password, String confirm)
	{
		type(screen, R.id.register_user_edit, account);
		type(screen, R.id.register_email_edit, email);
		type(screen, R.id.register_passwd_edit, password);
		type(screen, R.id.register_confirmpasswd_edit, confirm);
	}
	
	private void registerAccount() throws InterruptedException
	{
		RegisterActivity screen = register();
		fillRegister(screen, "hero_1", "hero@mail.example", "secret", "secret");
		click(screen, R.id.register_btn);
		assertTrue(screen.isFinishing());
	}
	
	/** Stays open with its inputs unlocked, showing message. */
	private void assertStays(Activity screen, int button, String message)
	{
		assertFalse(screen.isFinishing());
		assertTrue(screen.findViewById(button).isEnabled());
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void registerANewAccount() throws Exception
	{
		registerAccount();
		// The engine receives 100 for a successful register, and also for a successful login
		// below.
		assertEquals("[GSRegisterComplete(100, register success!)]", EngineStandIn.callbacks().toString());
		assertEquals("SUCCESS", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void registerTakenAccountOrEmailStays() throws Exception
	{
		registerAccount();
		EngineStandIn.clear();
		RegisterActivity screen = register();
		fillRegister(screen, "hero_1", "other@mail.example", "secret", "secret");
		click(screen, R.id.register_btn);
		// The same name with a new email is refused as a repeated ID, and a new name with the
		// taken email as a repeated email. Neither attempt reaches the engine.
		assertStays(screen, R.id.register_btn, "Repeat ID");
		
		fillRegister(screen, "hero_2", "hero@mail.example", "secret", "secret");
		click(screen, R.id.register_btn);
		assertStays(screen, R.id.register_btn, "Repeat Email");
		assertEquals("[]", EngineStandIn.callbacks().toString());
	}
	
	@Test
	public void registerChecksItsInputsBeforeAsking() throws Exception
	{
		// The server is stopped first, so a case that reached it would show the network error
		// instead of its own message. Each case therefore proves that its check runs before any
		// request is made.
		server.stop();
		RegisterActivity screen = register();
		// Each row holds the account, email, password, confirmation and expected toast.
		// eleven_char has 11 characters, one over the limit of ten; "bad name" has a space, which
		// \w does not match; abc is one short of the four-character minimum.
		String[][] cases = {
			{ "", "a@b.example", "secret", "secret", "Please fill in the account name!" },
			{ "eleven_char", "a@b.example", "secret", "secret",
				"Account name format error (letters and numbers, and underscores maximum of ten characters)!" },
			{ "bad name", "a@b.example", "secret", "secret",
				"Account name format error (letters and numbers, and underscores maximum of ten characters)!" },
			{ "hero", "", "secret", "secret", "Please fill in the e-mail!" },
			{ "hero", "a@b.example", "", "secret", "Please fill in the password!" },
			{ "hero", "a@b.example", "abc", "abc",
				"Password format error (letters and numbers, and underscores 4-16 characters)!" },
			{ "hero", "a@b.example", "secret", "", "Please enter the password again!" },
			{ "hero", "a@b.example", "secret", "secret2", "Fill in the password twice inconsistent!" },
			{ "hero", "not-an-address", "secret", "secret", "Error Message Format!" },
		};
		for (String[] c : cases)
		{
			fillRegister(screen, c[0], c[1], c[2], c[3]);
			click(screen, R.id.register_btn);
			assertStays(screen, R.id.register_btn, c[4]);
		}
		// All checks passed: only now is the server asked, and it is gone
		fillRegister(screen, "hero", "a@b.example", "secret", "secret");
		click(screen, R.id.register_btn);
		assertStays(screen, R.id.register_btn, "Network connection exception");
		assertEquals("[]", EngineStandIn.callbacks().toString());
	}
	
	@Test
	public void loginSavesTheAccountAndShowsItNextTime() throws Exception
	{
		registerAccount();
		EngineStandIn.clear();
		
		LoginActivity screen = login();
		// Registering saves nothing, so the account field is empty until a login succeeds.
		assertEquals("", ((EditText)screen.findViewById(R.id.login_account_edit)).getText().toString());
		type(screen, R.id.login_account_edit, "hero_1");
		type(screen, R.id.login_passwd_edit, "secret");
		click(screen, R.id.login_login_btn);
		assertTrue(screen.isFinishing());
		assertEquals("[GSLoginComplete(100, www.gameportal.example)]", EngineStandIn.callbacks().toString());
		
		// A fresh login screen reads the saved name and password back into its fields.
		LoginActivity again = login();
		assertEquals("hero_1", ((EditText)again.findViewById(R.id.login_account_edit)).getText().toString());
		assertEquals("secret", ((EditText)again.findViewById(R.id.login_passwd_edit)).getText().toString());
	}
	
	@Test
	public void loginWithAWrongPasswordOrNoServerStays() throws Exception
	{
		registerAccount();
		EngineStandIn.clear();
		LoginActivity screen = login();
		type(screen, R.id.login_account_edit, "hero_1");
		type(screen, R.id.login_passwd_edit, "wrong");
		click(screen, R.id.login_login_btn);
		assertStays(screen, R.id.login_login_btn, "User name or password error");
		
		// Stopping the server between clicks turns the same click into a network failure, and the
		// inputs are unlocked again.
		server.stop();
		type(screen, R.id.login_passwd_edit, "secret");
		click(screen, R.id.login_login_btn);
		assertStays(screen, R.id.login_login_btn, "Network connection exception");
		assertEquals("[]", EngineStandIn.callbacks().toString());
	}
	
	@Test
	public void closingEitherScreenReportsClosed() throws Exception
	{
		LoginActivity loginScreen = login();
		click(loginScreen, R.id.login_close_btn);
		assertTrue(loginScreen.isFinishing());
		
		RegisterActivity registerScreen = register();
		click(registerScreen, R.id.register_close_btn);
		assertTrue(registerScreen.isFinishing());
		// Both screens report 904 when closed.
		assertEquals("[GSLoginComplete(904, login is closed!), GSRegisterComplete(904, register is closed!)]",
			EngineStandIn.callbacks().toString());
		
		// After Destory the close button still finishes the screen, but no third callback is
		// recorded.
		LoginActivity destroyed = login();
		GSHandle.Destory();
		click(destroyed, R.id.login_close_btn);
		assertTrue(destroyed.isFinishing());
		assertEquals(2, EngineStandIn.callbacks().size());
	}
	
	@Test
	public void specialCommandIsAnswered()
	{
		// The broadcast is limited to the app's package. The SDK answers it with a toast that
		// names the action.
		app.sendBroadcast(new Intent(Core.SPECIAL_COMMAND).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("OnReceive:" + Core.SPECIAL_COMMAND, ShadowToast.getTextOfLatestToast());
	}
}
