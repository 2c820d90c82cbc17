/*
 * Holds the tag and message of one logged API call.
 */
package com.tornerio.app.core.util;

// log message entry 
final class ApiLogEntry
{
	String tag;
	String message;

	public ApiLogEntry(String tag, String message)
	{
		this.tag = tag;
		this.message = message;
	}

}
