/*
 * Serves one user's row by uid, with "me" standing for the signed-in user's stored id. query reads
 * the cached row, fetches the user from the server, and writes the result into users. For "me" it
 * also copies the profile into AppPreferences. It then reads the row again, so the returned cursor
 * reflects the fetch. setDatabase must be called first because it fills the column map the reads
 * use.
 */
package com.tornerio.app.core.provider.query;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.tornerio.app.core.models.User;
import com.tornerio.app.core.provider.DatabaseHelper;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.TornerioLog;
import com.tornerio.app.core.util.AppPreferences;

import java.util.HashMap;

public class UserQuery extends BaseQuery {
	private static final String TAG = TornerioLog.tagOf(UserQuery.class);

	/**
	 * Maps requestable column names to users columns. It is filled in setDatabase and applied to
	 * both reads.
	 */
	HashMap<String, String> projectionMap;
	String table = "users";

	public UserQuery(Context context) {
		super(context);
		projectionMap = new HashMap<String, String>();
	}

	@Override
	public void setDatabase(DatabaseHelper database) {
		super.setDatabase(database);
		projectionMap.put("uid", "users.uid");
		projectionMap.put("dname", "users.dname");
		projectionMap.put("uname", "users.uname");
		projectionMap.put("email", "users.email");
		projectionMap.put("fing_n", "users.fing_n");
		projectionMap.put("state", "users.state");

		projectionMap.put("greeting", "users.greeting");
		projectionMap.put("is_activated", "users.is_activated");
		projectionMap.put("wall_n", "users.wall_n");
		projectionMap.put("post_n", "users.post_n");
		projectionMap.put("photo_n", "users.photo_n");
		projectionMap.put("business_badge", "users.business_badge");
		projectionMap.put("is_fing", "users.is_fing");
		projectionMap.put("fer_n", "users.fer_n");
	}

	@Override
	public Cursor query(String[] projection) {
		Cursor cursor = null;
		String where = null;
		// The uid is the second uri segment. "me" in any letter case is replaced by the stored
		// user id.
		String uid = UserUris.getUserId(uri);
		boolean isMe = false;
		if(uid.equalsIgnoreCase("me")) {
			uid = AppPreferences.getUserId(context);
			isMe = true;
		}

		if (database != null) {
			SQLiteDatabase db = database.getReadableDatabase();
			SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
			where = "users.uid=" + (uid == null ? null : DatabaseUtils.sqlEscapeString(uid));
			// For uid 42 the clause becomes users.uid='42'.
			sqb.setTables(table);
			sqb.setProjectionMap(projectionMap);
			// preparing where clause
			sqb.appendWhere(where);
			// This first cursor is returned only if the reload below is skipped; otherwise it is
			// closed and replaced.
			cursor = sqb.query(db, projection, null, null, null, null, null);
			// if this uri is observed, It'll be notified
			cursor.setNotificationUri(context.getContentResolver(), uri);
		}

		// syncing
		User user = new ApiClient(context).getUser(uid);
		// The fetch runs on every call with the resolved uid. A null user skips both the write and
		// the preference update.
		if(user != null && database != null) {
			SQLiteDatabase db = database.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("uid", user.uid);
			cv.put("dname", user.display_name);
			cv.put("uname", user.username);
			cv.put("fing_n", user.following_count);
			cv.put("state", user.state);
			// sync and access
			cv.put("_synced", System.currentTimeMillis());
			// Both columns receive the current time in milliseconds, taken by two separate calls.
			cv.put("_access", System.currentTimeMillis());
			cv.put("uid", user.uid);
			cv.put("greeting", user.greeting);
			cv.put("is_activated", user.is_activated ? 1 : 0);
			cv.put("wall_n", user.walls_count);
			cv.put("post_n", user.posts_count);
			cv.put("photo_n", user.photos_count);
			cv.put("business_badge", user.business.badge);
			cv.put("fer_n", user.followers_count);
			cv.put("is_fing", user.is_following);
			// Any SQLException here leaves query with the first cursor still open.
			db.insertOrThrow("users", null, cv);
			// Observers of the user uri are told that the row changed.
			context.getContentResolver().notifyChange(uri, null, false);
		}
		
		// The server's values overwrite the stored profile, including the user id that the next
		// "me" lookup resolves to.
		if (user != null && isMe) {
			AppPreferences.setUserId(context, user.uid);
			AppPreferences.setDisplayName(context, user.display_name);
			AppPreferences.setEmail(context, user.email);
			AppPreferences.setGreeting(context, user.greeting);
			AppPreferences.setFirstName(context, user.first_name);
			AppPreferences.setLastName(context, user.last_name);
			AppPreferences.setGender(context, user.gender);
			AppPreferences.setBirthday(context, user.birthday);
			AppPreferences.setActivated(context, user.is_activated);
		}
		
		// reload
			if (database != null) {
				// Re-reads with the same uid, so a row written above is included; the earlier
				// cursor is closed before being replaced.
				SQLiteDatabase db = database.getReadableDatabase();
				SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
				where = "users.uid=" + (uid == null ? null : DatabaseUtils.sqlEscapeString(uid));
				sqb.setTables(table);
				sqb.setProjectionMap(projectionMap);
				sqb.appendWhere(where);
				if (cursor != null) cursor.close();
				cursor = sqb.query(db, projection, null, null, null, null, null);
			}
		return cursor;
	}

}
