/*
 * Serves the category list from the local category table and refreshes it from the server when
 * needed. A refresh happens when the table is empty or the last refresh time kept in
 * AppPreferences is an hour old or more. A refresh replaces every row with the server's list and
 * then reads the table again. Without a database set, query returns null and does no fetch.
 */
package com.tornerio.app.core.provider.query;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.format.DateUtils;

import com.tornerio.app.core.models.Category;
import com.tornerio.app.core.provider.DatabaseHelper;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.TornerioLog;
import com.tornerio.app.core.util.AppPreferences;

import java.util.HashMap;
import java.util.List;

public class CategoryQuery extends BaseQuery {
	private static final String TAG = TornerioLog.tagOf(CategoryQuery.class);

	HashMap<String, String> projectionMap;

	public CategoryQuery(Context context) {
		super(context);
		projectionMap = new HashMap<String, String>();
	}

	@Override
	public void setDatabase(DatabaseHelper database) {
		super.setDatabase(database);
		projectionMap.put("_id", "category._id");
		projectionMap.put("ccat", "category.ccat");
		projectionMap.put("cmedia", "category.cmedia");
		projectionMap.put("cdes", "category.cdes");
		projectionMap.put("title", "category.title");
		projectionMap.put("sub_t", "category.sub_t");
		projectionMap.put("_id", "category._id");
	}

	@Override
	public Cursor query(String[] projection) {
		// Read once and used for both the age check and the new stored time, so the stored time
		// marks when this refresh began.
		long now = System.currentTimeMillis();
		long lastQueryTime = 0;
		Cursor cursor = null;
		if (database != null) {
			cursor = queryLocal(projection);
			lastQueryTime = AppPreferences.getWcQt(context);
		} else {
			return null;
		}

		// refresh from the server when empty or older than an hour
		if (cursor.getCount() == 0 || (now - lastQueryTime) >= DateUtils.HOUR_IN_MILLIS) {
			// An hour is 3,600,000 ms. A last time exactly 3,600,000 ms before now triggers a
			// refresh, while 3,599,999 ms does not unless the table is empty.
			List<Category> categories = new ApiClient(context).getCategories();
			
			if (categories != null && database != null) {
				// All rows are deleted before inserting, so a category missing from the reply
				// disappears. A null reply leaves the table as it was.
				SQLiteDatabase db = database.getWritableDatabase();
				// Clean up before use
				db.delete("category", null, null);
				ContentValues cv;
				for (Category category : categories) {
					cv = new ContentValues();
					cv.put("_id", category.id);
					cv.put("ccat", category.category);
					cv.put("cmedia", category.media);
					cv.put("cdes", category.description);
					cv.put("title", category.title);
					cv.put("sub_t", category.sub_title);
					// A category that fails to insert is skipped, and the remaining ones still go
					// in.
					try {
						db.insertOrThrow("category", null, cv);
					} catch (Exception ignore) {
					}
				}
			}
			// The time is stored even when the fetch returned null, so the next fetch waits
			// another hour unless the table is empty.
			AppPreferences.setWcQt(context, now);
			// normal (queries from local database)
			cursor.close();
			// The stale cursor is closed and the table read again, so the caller sees the
			// refreshed rows.
			cursor = queryLocal(projection);
		}

		return cursor;
	}

	/**
	 * Reads all rows with the requested columns; a null projection selects every column. The
	 * notification uri is the one passed to setUri.
	 */
	Cursor queryLocal(String[] projection) {
		Cursor cursor = null;
		if (database != null) {
			SQLiteDatabase db = database.getReadableDatabase();
			SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
			sqb.setTables("category");
			cursor = sqb.query(db, projection, null, null, null, null, null);
			// if this uri is observed, It'll be notified
			cursor.setNotificationUri(context.getContentResolver(), uri);
		}
		return cursor;
	}

}
