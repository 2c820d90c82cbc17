package com.tornerio.app.core;

import android.net.Uri;

import retrofit.RestAdapter;

public class AppConstants extends BaseConstants
{
	/**
	 * Root address of the REST service.
	 */
	public static final Uri BASE_URL = Uri.parse("https://www.service-host.example");
	/**
	 * Retrofit logs no requests or responses.
	 */
	public static final RestAdapter.LogLevel LOG_LEVEL = RestAdapter.LogLevel.NONE;

	/**
	 * The server named by the system property tornerio.server (e.g. http://127.0.0.1:8089), which
	 * then serves the REST root, images and QR codes; without it, the given fixed host.
	 */
	public static String serverOr(String host)
	{
		String server = System.getProperty("tornerio.server");
		return server == null || server.length() == 0 ? host : server;
	}
}
