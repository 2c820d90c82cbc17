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
}
