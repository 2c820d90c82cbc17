/*
 * Keeps the server session in AppPreferences as a cookie value plus an absolute expiry in epoch
 * seconds. saveSessionFromResponse pulls the session value and Max-Age from a Set-Cookie header
 * and hands them to saveSession. saveSession turns the lifetime into an expiry time.
 * isSessionValid later checks that a cookie exists and that this expiry has not passed, and
 * getSessionCookie builds the header value to send back.
 */
package com.tornerio.app.core.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;

public class SessionManager
{
	private static final String tag = TornerioLog.tagOf(SessionManager.class);

	// verify if current session valid
	// insure a valid cookie exist and not expired
	public static boolean isSessionValid(Context context)
	{
		boolean result = false;
		TornerioLog.debugWithThread(tag, "check available session : "
				+ (TextUtils.isEmpty(AppPreferences.getCookie(context)) ? "none" : "found"));
		if (!TextUtils.isEmpty(AppPreferences.getCookie(context)))
		{
			long expired = AppPreferences.getCookieExpired(context);
			// Milliseconds are converted to seconds to match the expiry written by saveSession.
			long nowTimestamp = System.currentTimeMillis() / 1000;
			TornerioLog.debugWithThread(tag, "saved session cookie : found");
			TornerioLog.debugWithThread(tag, "saved session expired :" + expired + " now :" + nowTimestamp);
			// The comparison is strict, so the session counts as expired in the very second it
			// reaches the expiry.
			if (nowTimestamp < expired)
			{
				result = true;
			}
		}
		return result;
	}

	// get current cookie 
	public static String getSessionCookie(Context context)
	{
		// With no saved cookie, getCookie returns null and the concatenation yields
		// "tornerio_session=null".
		return "tornerio_session" + "=" + AppPreferences.getCookie(context);
	}

	// save basic session info
	public static boolean saveSession(Context context, String sessionId, long expiredInSeconds)
	{
		boolean result = false;
		// An empty id or a lifetime of zero or less stores nothing and returns false.
		if (!TextUtils.isEmpty(sessionId) && expiredInSeconds > 0)
		{
			try
			{
				long now = System.currentTimeMillis() / 1000;
				// For example, a current time of 1000 and a lifetime of 3600 store an expiry of
				// 4600.
				long absoluteExpired = now + expiredInSeconds;
				AppPreferences.saveCookie(context, sessionId, absoluteExpired);
				result = true;
			}
			catch (Exception e)
			{
				TornerioLog.warn(tag, "Error! update session cookie failed with excpetion :"
						+ e.getLocalizedMessage());
			}
		}
		return result;
	}

	// save tornerio session from server response of session
	public static boolean saveSessionFromResponse(Context context, Response response)
	{
		String sessionCookie = null;
		long expired = -1;
		List<Header> headers = response.getHeaders();
		if (headers != null)
		{
			try
			{
				for (Header header : headers)
				{
					if (!TextUtils.isEmpty(header.getName()) && header.getName().equalsIgnoreCase("Set-Cookie"))
					{
						String value = header.getValue();
						expired = -1;
						// For example, "tornerio_session=abc; Max-Age=3600; Path=/" splits into
						// tokens that include "tornerio_session=abc" and "Max-Age=3600", with
						// empty tokens between them.
						String[] valueArray = value.split("[; ]");
						for (String item : valueArray)
						{
							if (item.contains("tornerio_session"))
							{
								// The +1 skips the '=', so "tornerio_session=abc" yields "abc".
								int start = item.indexOf("tornerio_session") + "tornerio_session".length() + 1;
								int end = item.length();
								sessionCookie = item.substring(start, end).trim();
							}
							if (item.contains("Max-Age"))
							{
								int start = item.indexOf("Max-Age") + "Max-Age".length() + 1;
								int end = item.length();
								// A non-numeric Max-Age throws NumberFormatException. The catch
								// below handles it, and no further headers are read.
								expired = Long.valueOf(item.substring(start, end).trim());
							}
						}
						// The header loop stops at the first Set-Cookie that carries the session.
						// expired is reset for each header, so a Max-Age from an earlier header is
						// not reused.
						if (sessionCookie != null)
						{
							break; // done for the set-cookie
						}
					}
				} // end of list header loop
			}
			catch (Exception e)
			{
				TornerioLog.warn(tag, "Error! update session cookie failed with excpetion :"
						+ e.getLocalizedMessage());
			}
		}

		if (!TextUtils.isEmpty(sessionCookie) && expired > 0)
		{
			// saveSession repeats the emptiness and positivity check and converts the Max-Age into
			// an absolute expiry.
			saveSession(context, sessionCookie, expired);
			return true;
		}
		else
		{
			return false;
		}
	}
}
