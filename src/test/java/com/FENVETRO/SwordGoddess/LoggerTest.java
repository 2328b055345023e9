/*
 * Checks that Logger writes messages and exception reports under the "UE3" tag and stops writing
 * both once SuppressLogs is called. Suppression lives in static flags, so each test turns them
 * back on afterward, or later tests in the same run would see no output.
 */
package com.FENVETRO.SwordGoddess;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest
{
	@After
	public void allowLogsAgain()
	{
		ReflectionHelpers.setStaticField(Logger.class, "bAllowLogging", true);
		ReflectionHelpers.setStaticField(Logger.class, "bAllowExceptionLogging", true);
	}
	
	private List<String> logged()
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UE3"))
		{
			// Any entry not at DEBUG level gets a "?" prefix, so the expected list also requires
			// both "hello" and the exception report to be logged at DEBUG.
			messages.add(item.type == Log.DEBUG ? item.msg : "?" + item.msg);
		}
		return messages;
	}
	
	@Test
	public void writesUnderUE3UntilSuppressed()
	{
		// Clears earlier log entries so the list holds only this test's output.
		ShadowLog.clear();
		Logger.LogOut("hello");
		Logger.ReportException("saving", new Exception("disk full"));
		assertEquals("[hello, EXCEPTION: saving : disk full]", logged().toString());
		
		Logger.SuppressLogs();
		Logger.LogOut("quiet");
		Logger.ReportException("quiet", new Exception("quiet"));
		// The count stays at two, so neither the plain message nor the exception report was
		// written after suppression.
		assertEquals(2, logged().size());
	}
}
