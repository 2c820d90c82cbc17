/*
 * Defines and maintains the local SQLite cache of users, medias, posts, walls and categories that
 * the query classes read and fill. SQLiteOpenHelper calls onCreate the first time the file is
 * opened, and onUpgrade when the stored version is lower than DATABASE_VERSION. An upgrade drops
 * all five tables and rebuilds them, so a version change discards all cached rows rather than
 * migrating them.
 */
package com.tornerio.app.core.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tornerio.app.core.util.TornerioLog;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String TAG = TornerioLog.tagOf(DatabaseHelper.class);
	/**
	 * The same file name is passed to SQLiteOpenHelper and to deleteDatabase, so both act on one
	 * file.
	 */
	public static final String DATABASE_NAME = "sample_v2_0.db";
	/**
	 * Compared with the version stored in the opened file; raising it makes every existing install
	 * run onUpgrade and lose its cached rows.
	 */
	public static final int DATABASE_VERSION = 16063;

	private final Context context;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Runs once, on a file with no stored version. Every table keys rows on a text id that is both
	 * the primary key and UNIQUE ... ON CONFLICT REPLACE. User counters default to -1 and post
	 * counters default to 0.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// create tables
		db.execSQL("CREATE TABLE users (" +
				"uid TEXT NOT NULL PRIMARY KEY," +
				"_synced INTEGER DEFAULT 0,"    +
				"_access INTEGER DEFAULT 0,"    +
				"dname TEXT,"                 +
				"uname TEXT,"                 +
				"state INTEGER DEFAULT 0,"    +
				"greeting TEXT,"                 + 
				"is_activated INTEGER(1) DEFAULT 0," + 
				"fing_n INTEGER DEFAULT -1,"   +
				"wall_n INTEGER DEFAULT -1,"   +
				"post_n INTEGER DEFAULT -1,"   +
				"photo_n INTEGER DEFAULT -1,"   +
				"business_badge INTEGER DEFAULT -1,"   +
				"fer_n INTEGER DEFAULT -1,"   +
				"is_fing INTEGER(1) DEFAULT 0," +
				"UNIQUE (uid) ON CONFLICT REPLACE)");

		// A media row points to its owner through in_id and in_type, and to a wall through
		// prev_in_wall. MediaQuery filters on exactly these columns.
		db.execSQL("CREATE TABLE medias (" +
				"mid TEXT NOT NULL PRIMARY KEY,"                  +
				"link TEXT NOT NULL,"                              +
				"in_type TEXT DEFAULT post,"                  +
				"in_id TEXT NOT NULL,"                              +
				"mime TEXT NOT NULL,"                              +
				"prev_in_wall TEXT,"                                     +
				"dname TEXT,"                                       +
				"uid TEXT,"                                       +
				"note TEXT,"                                       +
				"is_like INTEGER(1) DEFAULT 0,"                       +
				"UNIQUE (mid) ON CONFLICT REPLACE)");

		// Filled by PostQuery.insertPost. Price columns are written only for product posts, and
		// to_public defaults to 1 when no target is given.
		db.execSQL("CREATE TABLE posts (" + 
				"pid TEXT NOT NULL PRIMARY KEY,"   +
				"type TEXT,"                        + 
				"backdate TEXT,"                        +
				"caption TEXT,"                        +
				"note TEXT,"                        +
				"privacy TEXT,"                        + 
				"source TEXT,"                        +
				"source_title TEXT,"                        +
				"source_type TEXT,"                        +
				"mcount INTEGER DEFAULT 0,"         +
				"ccount INTEGER DEFAULT 0,"         +
				"cid TEXT NOT NULL,"             +
				"cdname TEXT,"                      +
				"lik_n INTEGER DEFAULT 0,"         +
				"is_like INTEGER(1) DEFAULT 0,"      +
				"ct INTEGER DEFAULT 0,"         +
				"mt INTEGER DEFAULT 0,"         +
				"bd_i TEXT,"                      +
				"id TEXT,"                      +
				"glat TEXT,"                      + 
				"glng TEXT,"                      +
				"gname TEXT,"                      + 
				"hashtags TEXT,"                      + 
				"_synced INTEGER DEFAULT 0,"         +
				"_access INTEGER DEFAULT 0,"         +
				"price DOUBLE,"									+
				"original_price DOUBLE,"                 		+
				"price_currency_code TEXT,"                +
				"buy_action_url TEXT,"                    +
				"to_id TEXT,"                        +
				"to_title TEXT,"                        +
				"to_type TEXT,"                        +
				"to_banner_image TEXT,"                    +
				"to_public INTEGER(1) DEFAULT 1,"         +
				"UNIQUE (pid) ON CONFLICT REPLACE)");

		db.execSQL("CREATE TABLE walls  (" +
				"wid TEXT NOT NULL PRIMARY KEY," +
				"wtt TEXT NOT NULL,"             + 
				"wde TEXT,"                      + 
				"cid TEXT NOT NULL,"             + 
				"cdname TEXT," +
				"UNIQUE (wid) ON CONFLICT REPLACE)");

		// CategoryQuery wipes and refills this table on each refresh.
		db.execSQL("CREATE TABLE category (" +
				"_id TEXT NOT NULL PRIMARY KEY," +
				"ccat TEXT NOT NULL,"             +
				"cmedia TEXT,"                      +
				"cdes TEXT,"                      +
				"title TEXT NOT NULL,"             +
				"sub_t TEXT,"                      +
				"UNIQUE (_id) ON CONFLICT REPLACE)");
	}

	/**
	 * Each table dropped here must match one created in onCreate. If a created table were missing
	 * from this list, its CREATE TABLE would fail on the leftover table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		TornerioLog.info(TAG, "sample database upgrade required: from " 
				+ oldVersion + " to " + newVersion);

		// clean up...
		db.execSQL("DROP TABLE IF EXISTS users");
		db.execSQL("DROP TABLE IF EXISTS medias");
		db.execSQL("DROP TABLE IF EXISTS posts");
		db.execSQL("DROP TABLE IF EXISTS walls");
		db.execSQL("DROP TABLE IF EXISTS category");

		onCreate(db);
	}
	
	/**
	 * Needs no helper instance. It removes the file named by DATABASE_NAME, so the next open runs
	 * onCreate again.
	 */
	public static void deleteDatabase(Context context) {
		context.deleteDatabase(DATABASE_NAME);
	}
}
