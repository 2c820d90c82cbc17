/*
 * Wraps android.util.Log, using a class's simple name as its tag. The two debug methods write only
 * when Log.isLoggable allows DEBUG for the tag. verbose, info, warn and error pass straight to
 * Log.
 */
package com.tornerio.app.core.util;

import android.util.Log;

// log util
public class TornerioLog
{

	// get a tag for the specified class
	public static String tagOf(Class clazz)
	{
		return clazz.getSimpleName();
	}

	public static void debugWithThread(String tag, String message)
	{
		// The first operand is always true, so whether output appears depends only on isLoggable
		// for the plain tag.
		if ("online".equalsIgnoreCase("online") && !Log.isLoggable(tag, Log.DEBUG))
		{
			return;
		}
		// The current thread id is appended to the tag, giving for example "SessionManager(@12)".
		Log.d(tag + "(@" + Thread.currentThread().getId() + ")", message);
	}

	public static void debug(String tag, String message)
	{
		if ("online".equalsIgnoreCase("online") && !Log.isLoggable(tag, Log.DEBUG))
		{
			return;
		}
		Log.d(tag, message);
	}

	public static void verbose(String tag, String message)
	{
		Log.v(tag, message);
	}

	public static void info(String tag, String message)
	{
		Log.i(tag, message);
	}

	public static void warn(String tag, String message)
	{
		Log.w(tag, message);
	}

	public static void error(String tag, String message)
	{
		Log.e(tag, message);
	}

}
