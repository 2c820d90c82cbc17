/*
 * Base for the per-uri query objects. A caller sets the match code, uri and database, then calls
 * query with a projection. Each subclass returns a cursor or null.
 */
package com.tornerio.app.core.provider.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tornerio.app.core.provider.DatabaseHelper;

public abstract class BaseQuery {
	/**
	 * Static, so every instance uses the context passed to the most recently constructed one.
	 */
	protected static Context context;
	/**
	 * Stays -1 until setMatchCode is called. MediaQuery returns null for any code it does not
	 * handle.
	 */
	int matchCode = -1;
	protected DatabaseHelper database = null;
	protected Uri uri;

	public BaseQuery(Context context) {
		BaseQuery.context = context;
	}

	public void setMatchCode(int matchCode) {
		this.matchCode = matchCode;
	}
	
	public void setUri(Uri uri) {
		this.uri = uri;
	}

	public void setDatabase(DatabaseHelper database) {
		this.database = database;
	}

	public abstract Cursor query(String[] projection);

}
