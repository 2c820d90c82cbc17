/*
 * Serves a single post by its pid. query first fetches the post through ApiClient and writes it
 * and its medias via insertPost. It then reads the post row back from the posts table. The fetch
 * runs on every call, and query waits for its result. The uri set by setUri supplies the pid and
 * is notified once the post row is written.
 */
package com.tornerio.app.core.provider.query;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.provider.DatabaseHelper;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.TornerioLog;

import java.util.HashMap;

public class PostQuery extends BaseQuery {
	private static final String TAG = TornerioLog.tagOf(PostQuery.class);

	/**
	 * Created empty and never filled or set on the builder, so requested column names go to SQLite
	 * unchanged.
	 */
	HashMap<String, String> projectionMap;
	String table = "posts";

	public PostQuery(Context context) {
		super(context);
		projectionMap = new HashMap<String, String>();
	}

	@Override
	public void setDatabase(DatabaseHelper database) {
		super.setDatabase(database);
	}

	@Override
	public Cursor query(String[] projection) {
		Cursor cursor = null;
		String where = null;
		// Needs both the shared context and a database; otherwise query returns null.
		if (context != null && database != null) {
			String pid = PostUris.getPostId(uri);
			SQLiteDatabase db = database.getReadableDatabase();
			// Sync
			insertPost(new ApiClient(context).getPost(pid));

			// The local read happens whether or not the fetch produced a post. After a null fetch
			// the cursor holds what was cached earlier, which may be no rows.
			if (database != null) {
				SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
				where = "posts.pid=" + DatabaseUtils.sqlEscapeString(pid);
				// For pid p1 the clause becomes posts.pid='p1'.
				sqb.setTables(table);
				// preparing where clause
				sqb.appendWhere(where);
				cursor = sqb.query(db, projection, null, null, null, null,
						null);
			}
		}

		return cursor;
	}

	/**
	 * Writes the post row first, then notifies the uri, then adds one medias row per attached
	 * media.
	 */
	void insertPost(Post post) {
		if (post == null)
			return;
		if (database != null) {
			SQLiteDatabase db = database.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("type", post.type);
			cv.put("pid", post.getID());
			cv.put("cid", post.creator.getID());
			cv.put("cdname", post.creator.display_name);
			cv.put("caption", post.caption);
			cv.put("note", post.note);
			cv.put("privacy", post.privacy.value);
			cv.put("source", post.source);
			cv.put("source_title", post.sourceMetaTitle);
			cv.put("source_type", post.sourceType);
			cv.put("is_like", post.likes_self ? 1 : 0);
			cv.put("lik_n", post.likes_count);
			cv.put("ccount", post.comments_count);
			cv.put("backdate", post.backdate);
			// Price columns are set only when the type equals "product" ignoring case, so
			// "Product" also matches. For other types they stay null on a new row.
			if(post.type.equalsIgnoreCase("product")) {
				cv.put("price", post.price);
				cv.put("original_price", post.priceOriginal);
				cv.put("price_currency_code", post.priceCurrencyCode);
				cv.put("buy_action_url", post.actionUrl);
			}
			// When medias is null, mcount is not set and a new row takes the default 0.
			if (post.medias != null) {
				cv.put("mcount", post.medias.size());
			}
			// Only the first geotag is kept, with its id going to id and its name to gname.
			if (post.geotags != null && post.geotags.size() > 0) {
				cv.put("id", post.geotags.get(0).id);
				cv.put("gname", post.geotags.get(0).name);
			}
			if(post.hashtags != null && post.hashtags.size() > 0) {
				// Tags are joined with "#", so ["sun","sea"] is stored as "sun#sea".
				cv.put("hashtags", TextUtils.join("#", post.hashtags));
			}
			cv.put("ct", post.ctime);
			cv.put("mt", post.mtime);
			if(post.to != null) {
				cv.put("to_id", post.to.id);
				cv.put("to_title", post.to.title);
				cv.put("to_type", post.to.type);
				cv.put("to_banner_image", post.to.banner_image);
				// toPublic is 1 only when it is non-null and true. When post.to is null, none of
				// the to_ columns are set and to_public takes its default 1.
				cv.put("to_public", (post.to.toPublic != null && post.to.toPublic) ? 1 : 0);
			}
			// insertOrThrow raises SQLException on failure, and query passes it on because nothing
			// here catches it.
			db.insertOrThrow("posts", null, cv);
			// Observers are told before the media rows are written. The false argument asks for no
			// network sync.
			context.getContentResolver().notifyChange(uri, null, false);
			if (post.medias != null) {
				// Each media row is keyed by mid, so a repeated mid replaces the earlier row. Note,
				// like state and the author are copied from the post.
				for (Media media : post.medias) {
					cv = new ContentValues();
					cv.put("mid", media.media_id);
					cv.put("link", media.link);
					cv.put("in_id", post.getID());
					cv.put("in_type", "post");
					cv.put("mime", media.mime_type);
					cv.put("note", post.note);
					cv.put("is_like", post.likes_self ? 1 : 0);
					cv.put("uid", post.creator.getID());
					cv.put("dname", post.creator.display_name);
					db.insertOrThrow("medias", null, cv);
				}
			}
		}
	}

}
