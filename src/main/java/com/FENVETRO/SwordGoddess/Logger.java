package com.FENVETRO.SwordGoddess;

import android.util.Log;

class Logger
{
	/** Default debug log output tag. */
	private static final String TextTag = "UE3";
		
	/** Is logger activated. */
	private static boolean bAllowLogging = true;

	/** Is exception logging allowed. */
	private static boolean bAllowExceptionLogging = true;
	
	
	/**
	 * Disables all logging output.
	 */
	public static void SuppressLogs()
	{
		bAllowExceptionLogging = false;
		bAllowLogging = false;
	}
	
	/**
	 * Logs debug information to string
	 *
	 * @param InLog
	 */
	public static void LogOut(String InLog)
	{
		if (bAllowLogging)
		{
			Log.d(TextTag, InLog);			
		}
	}
	
	/**
	 * Logs error to debug information string. For errors which stop application execution.
	 *
	 * @param InException error
	 * @param InActualError Exception object
	 */
	public static void ReportException (String InException, Exception InActualError)
	{
		if (bAllowExceptionLogging) 
		{
			Log.d(TextTag, "EXCEPTION: " + InException + " : " + InActualError.getMessage());
		}
	}
}
