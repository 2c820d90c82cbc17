package com.tornerio.app.core.util;

import java.util.ArrayList;
import java.util.List;

// api call logger
public class ApiLog
{
	private static final String tag = TornerioLog.tagOf(ApiLog.class);

	// buffer of the logged api calls
	static List<ApiLogEntry> entries = new ArrayList<ApiLogEntry>();

	public static void logApiCall(String tag, String message)
	{
		TornerioLog.verbose(tag + "/t(" + Thread.currentThread().getId() + ")", "TORNERIO API : " + message);
		ApiLogEntry entry = new ApiLogEntry(tag, message);
		entries.add(entry);
	}
}
