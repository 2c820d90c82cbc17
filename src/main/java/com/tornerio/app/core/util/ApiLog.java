package com.tornerio.app.core.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// api call logger
public class ApiLog
{
	private static final String tag = TornerioLog.tagOf(ApiLog.class);

	// buffer of the logged api calls
	static List<ApiLogEntry> entries = Collections.synchronizedList(new ArrayList<ApiLogEntry>());
	// only the latest calls are kept
	static final int MAX_ENTRIES = 100;

	public static void logApiCall(String tag, String message)
	{
		TornerioLog.verbose(tag + "/t(" + Thread.currentThread().getId() + ")", "TORNERIO API : " + message);
		ApiLogEntry entry = new ApiLogEntry(tag, message);
		synchronized (entries)
		{
			entries.add(entry);
			if (entries.size() > MAX_ENTRIES)
			{
				entries.remove(0);
			}
		}
	}
}
