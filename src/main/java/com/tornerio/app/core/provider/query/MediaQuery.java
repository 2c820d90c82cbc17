/*
 * Reads cached media rows for two uri kinds, chosen by the match code. Code 340 returns the medias
 * attached to a post, and code 352 returns the preview medias of a wall. Rows are only read here;
 * PostQuery writes them. setDatabase must run before query because it also fills the column map.
 * Any other code, or a missing database, returns null.
 */
package com.tornerio.app.core.provider.query;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.tornerio.app.core.provider.DatabaseHelper;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.util.TornerioLog;

import java.util.HashMap;

public class MediaQuery extends BaseQuery {
	private static final String TAG = TornerioLog.tagOf(MediaQuery.class);

	/**
	 * Maps each column name a caller may request to its qualified column, with "_id" mapped to mid
	 * aliased as _id. Once the map is set on the builder, a null projection selects every mapped
	 * column and an unmapped name makes the query throw IllegalArgumentException.
	 */
	HashMap<String, String> projectionMap;
	String table = "medias";

	public MediaQuery(Context context) {
		super(context);
		projectionMap = new HashMap<String, String>();
	}

	@Override
	public void setDatabase(DatabaseHelper database) {
		super.setDatabase(database);
		projectionMap.put("mid", "medias.mid");
		projectionMap.put("link", "medias.link");
		projectionMap.put("mime", "medias.mime");
		projectionMap.put("in_id", "medias.in_id");
		projectionMap.put("in_type", "medias.in_type");
		projectionMap.put("uid", "medias.uid");
		projectionMap.put("dname", "medias.dname");
		projectionMap.put("note", "medias.note");
		projectionMap.put("is_like", "medias.is_like");
		projectionMap.put("_id", "medias.mid AS _id");
	}

	@Override
	public Cursor query(String[] projection) {
		Cursor cursor = null;
		String where = null;
		// medias of a post
		if(matchCode == 340) {
			String pid = PostUris.getPostId(uri);
			if(database != null) {
				SQLiteDatabase db = database.getReadableDatabase();
				SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
				where = "in_id=" + DatabaseUtils.sqlEscapeString(pid);
				// sqlEscapeString wraps the id in single quotes and doubles any inner quote. The
				// two appendWhere calls join into one clause, so pid p1 gives in_id='p1' AND
				// in_type="post".
				sqb.setTables(table);
				sqb.setProjectionMap(projectionMap);
				// preparing where clause
				sqb.appendWhere(where);
				sqb.appendWhere(" AND in_type=\"post\"");
				cursor = sqb.query(db, projection, null, null, null, null, null);
			}
		// preview medias of a wall
		} else if(matchCode == 352) {
			// The wall id is the second segment of the wall uri.
			String wid = WallUris.getWallId(uri);
			if(database != null) {
				SQLiteDatabase db = database.getReadableDatabase();
				SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
				where = "prev_in_wall=" + DatabaseUtils.sqlEscapeString(wid);
				sqb.setTables(table);
				sqb.setProjectionMap(projectionMap);
				sqb.appendWhere(where);
				// Only prev_in_wall is matched, so preview rows of any in_type are returned.
				cursor = sqb.query(db, projection, null, null, null, null, null);
			}
		}
		
		return cursor;
	}

}
