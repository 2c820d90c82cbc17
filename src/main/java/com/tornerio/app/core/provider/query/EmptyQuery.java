/*
 * Query for uris with no backing data. Its query always returns null and never touches the
 * database.
 */
package com.tornerio.app.core.provider.query;

import android.content.Context;
import android.database.Cursor;

import com.tornerio.app.core.util.TornerioLog;

public class EmptyQuery extends BaseQuery {
	private static final String TAG = TornerioLog.tagOf(EmptyQuery.class);

	public EmptyQuery(Context context) {
		super(context);
	}

	@Override
	public Cursor query(String[] projection) {
		return null;
	}
}
