/*
 * Content provider over a local SQLite database reached through DatabaseHelper, routing requests
 * by the integer code that a static UriMatcher assigns to each path. Queries for users, posts,
 * categories, the wall summary and post or wall media previews go to BaseQuery subclasses, which
 * receive the URI, match code and helper. A single media row is read directly with an
 * SQLiteQueryBuilder. Insert and delete handle one row in walls, users, posts or medias and notify
 * observers of that URI. Deleting CONTENT_URI itself rebuilds the whole database instead. update,
 * delete, insert and resetDatabase are synchronized on the provider instance; query and getType
 * are not.
 */
package com.tornerio.app.core.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.tornerio.app.core.AppConstants;
import com.tornerio.app.core.provider.query.BaseQuery;
import com.tornerio.app.core.provider.query.CategoryQuery;
import com.tornerio.app.core.provider.query.EmptyQuery;
import com.tornerio.app.core.provider.query.MediaQuery;
import com.tornerio.app.core.provider.query.PostQuery;
import com.tornerio.app.core.provider.query.UserQuery;
import com.tornerio.app.core.util.TornerioLog;

import java.util.HashMap;

public class TORNERIOProvider extends ContentProvider {

    private static final String logTag = TornerioLog.tagOf(TORNERIOProvider.class);
    private static final UriMatcher uriMatcher = buildUriMatcher();
    /**
     * resetDatabase replaces this helper, so each operation fetches its database from the current
     * instance.
     */
    private DatabaseHelper dbHelper;

    /**
     * Registers each path under one authority with a match code, and anything unregistered matches
     * NO_MATCH. Registration order matters: the matcher takes the first child node that fits a
     * segment. Literal paths such as user/me, wall/categories and wall/summary are added before
     * the * pattern at the same level. As a result, user/me yields 103 rather than 101, and
     * wall/summary yields 510 rather than 501.
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // A URI matches only when its authority equals this string.
        final String authority = "com.tornerio.app.tornerio";

        // home gets code 0; query returns null for it.
        matcher.addURI(authority, "home", 0);
        matcher.addURI(authority, "user/me", 103);
        matcher.addURI(authority, "user/*", 101);
        matcher.addURI(authority, "user/*/contents", 170);
        matcher.addURI(authority, "user/*/followers", 120);/**Followers of user*/
        matcher.addURI(authority, "user/*/followings", 110);/**Following by user*/
        matcher.addURI(authority, "user/*/medias", 310);
        matcher.addURI(authority, "user/*/posts", 410);
        matcher.addURI(authority, "user/*/walls", 512);

        matcher.addURI(authority, "media/*", 301);
        matcher.addURI(authority, "post/*", 401);
        matcher.addURI(authority, "post/*/comments", 840);
        matcher.addURI(authority, "post/*/likes", 140);/**Liked by post*/
        matcher.addURI(authority, "post/*/medias", 340);
        matcher.addURI(authority, "post/*/tags", 740);

        matcher.addURI(authority, "tags/*", 701);

        matcher.addURI(authority, "wall/categories", 502);
        matcher.addURI(authority, "wall/summary", 510);
        matcher.addURI(authority, "wall/created_by/*", 514);
        matcher.addURI(authority, "wall/followed_by/*", 516);
        matcher.addURI(authority, "wall/invited_by/*", 518);
        matcher.addURI(authority, "wall/*", 501);
        matcher.addURI(authority, "wall/*/followers", 150);/**Followers of wall*/
        matcher.addURI(authority, "wall/*/medias", 350);
        matcher.addURI(authority, "wall/*/tags", 750);
        matcher.addURI(authority, "wall/*/preview_medias", 352);//Wall Media Preview
        matcher.addURI(authority, "wall/*/posts", 450);
        matcher.addURI(authority, "wall/*/about", 531);

        matcher.addURI(authority, "comment/*/likes", 180);/**Liked by comment*/

        matcher.addURI(authority, "invitation/wall/*", 521);

        return matcher;
    }

    /**
     * Only creates the helper; each operation asks it for a readable or writable database.
     * Returning true reports that the provider loaded.
     */
    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * Closes the current helper before deleting its database file, then creates a fresh helper, so
     * later calls work against a new, empty database. Being synchronized, it cannot interleave
     * with insert, update or delete.
     */
    private synchronized void resetDatabase() {
        dbHelper.close();
        DatabaseHelper.deleteDatabase(getContext());
        dbHelper = new DatabaseHelper(getContext());
    }

    /**
     * Maps match codes to cursor MIME types: item types for single-record paths and dir types for
     * lists. Several codes share a type; for example, user followers, followings, post likes, wall
     * followers and comment likes all return the user dir type. Codes 740 and 750 (the post and
     * wall tags paths) throw UnsupportedOperationException. So does any code not listed, including
     * 0 for home, 502, 701 and NO_MATCH.
     */
    @Override
    public String getType(Uri uri) {
        final int match = uriMatcher.match(uri);

        TornerioLog.debug(logTag, "query intent mime-type : \"" + uri.toString() + "\"");
        TornerioLog.debug(logTag, "query result : type = " + match);

        switch (match) {
            case 501:
                return "vnd.android.cursor.item/vnd.tornerio.wall";
            case 510:
                return "vnd.android.cursor.dir/vnd.tornerio.wall";
            case 512:
                return "vnd.android.cursor.dir/vnd.tornerio.user_wall";
            case 401:
                return "vnd.android.cursor.item/vnd.tornerio.post";
            case 840:
                return "vnd.android.cursor.dir/vnd.tornerio.comment";
            case 410:
                return "vnd.android.cursor.dir/vnd.tornerio.post";
            case 103:
            case 101:
                return "vnd.android.cursor.item/vnd.tornerio.user";
            case 301:
                return "vnd.android.cursor.item/vnd.tornerio.media";
            case 350:
            case 340:
            case 352:
            case 310:
                return "vnd.android.cursor.dir/vnd.tornerio.media";
            case 170:
                return "vnd.android.cursor.dir/vnd.tornerio.user_contents";
            case 531:
                return "vnd.android.cursor.item/vnd.tornerio.wall_about";
            case 521:
                return "vnd.android.cursor.item/vnd.tornerio.wall_invited";
            case 120:
            case 150:
            case 110:
            case 140:
            case 180:
                return "vnd.android.cursor.dir/vnd.tornerio.user";
            case 750:
            case 740:
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        int rowsUpdated = 0;

        switch (match) {
            case 0:
                break;
        }
        return rowsUpdated;
    }

    /**
     * Removes the single row named by the id segment of the URI from walls, users, medias or
     * posts. A ? placeholder binds the id instead of splicing it into the SQL. Any other URI
     * throws UnsupportedOperationException. The count returned is the number of rows SQLite
     * reports as deleted.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase writableDatabase;
        final int match = uriMatcher.match(uri);
        int rowsDeleted;

        // Passing AppConstants.CONTENT_URI itself drops the whole database and reports 1, however
        // many rows existed.
        if (AppConstants.CONTENT_URI.equals(uri)) {
            resetDatabase();
            return 1;
        } else {
            writableDatabase = dbHelper.getWritableDatabase();
        }

        switch (match) {
            case 501: {
                String wallId = WallUris.getWallId(uri);
                rowsDeleted = writableDatabase.delete("walls", "wid=?", new String[]{wallId});
            }
            break;
            case 101: {
                String userId = UserUris.getUserId(uri);
                rowsDeleted = writableDatabase.delete("users", "uid=?", new String[]{userId});
            }
            break;
            case 301:
                rowsDeleted = writableDatabase.delete("medias", "mid=?", new String[]{MediaUris.getMediaId(uri)});
                break;
            case 401:
                rowsDeleted = writableDatabase.delete("posts", "pid=?", new String[]{PostUris.getPostId(uri)});
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Notification is sent only when something was removed. Deleting an id that is not stored
        // returns 0 and notifies nobody. notifyChange is called with syncToNetwork set to false.
        if (rowsDeleted > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }
        return rowsDeleted;
    }

    /**
     * Inserts values into the table chosen by the URI's code and returns a URI rebuilt from the id
     * segment of the incoming URI. The URI id is not added to values, so the stored row carries
     * whatever id columns values holds. insertOrThrow raises SQLException when the insert fails,
     * for example on a constraint conflict. In that case no notification is sent and no URI is
     * returned. Any other URI throws UnsupportedOperationException.
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        Uri insertUri;

        switch (match) {
            case 501:
                String wallId = WallUris.getWallId(uri);
                db.insertOrThrow("walls", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                insertUri = WallUris.buildWallUri(wallId);
                break;

            case 101:
                String uid = UserUris.getUserId(uri);
                db.insertOrThrow("users", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                insertUri = UserUris.buildUserUri(uid);
                break;

            case 401:
                String pid = PostUris.getPostId(uri);
                db.insertOrThrow("posts", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                insertUri = PostUris.buildPostUri(pid);
                break;

            case 301:
                String mid = MediaUris.getMediaId(uri);
                db.insertOrThrow("medias", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                insertUri = MediaUris.buildMediaUri(mid);
                break;
            default:
                throw new UnsupportedOperationException("Unknown insert uri: " + uri);
        }
        return insertUri;
    }

    /**
     * Answers a query either through a BaseQuery subclass chosen by match code or, for a single
     * media (301), through an SQLiteQueryBuilder run directly. Delegated builders receive only the
     * projection, so the caller's selection, selectionArgs and sortOrder take effect only on the
     * 301 path. Codes without a builder, including 0 for home, codes not listed and NO_MATCH,
     * return null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        final int match = uriMatcher.match(uri);
        BaseQuery builder = null;

        Cursor cursor;

        TornerioLog.debugWithThread(logTag, "Provider query uri  :" + uri.toString());
        TornerioLog.debugWithThread(logTag, "Provider query type :" + match);

        switch (match) {
            case 103:
            case 101: {
                builder = new UserQuery(getContext());
            }
            break;

            case 301: {
                SQLiteQueryBuilder queryBuilder = buildQueryBuilder(uri, match);
                // The builder already holds mid equal to the escaped id, and SQLiteQueryBuilder
                // ANDs the caller's selection with that clause, so the result never extends beyond
                // that one media id.
                cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                // Registering the URI means a later notifyChange on it, such as insert and delete
                // send for 301, tells this cursor's observers that the data changed.
                if (getContext() != null)
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;

            }

            case 401: {
                builder = new PostQuery(getContext());
                break;
            }

            case 502:
                builder = new CategoryQuery(getContext());
                break;

            case 510:
                builder = new EmptyQuery(getContext());
                break;

            case 0:
                break;
            case 340:
            case 352:
                builder = new MediaQuery(getContext());
                break;

            default:
                break;
        }

        if (builder != null) {
            builder.setUri(uri);
            builder.setMatchCode(match);
            builder.setDatabase(dbHelper);
            return builder.query(projection);
        } else {
            return null;
        }
    }

    /**
     * Returns a configured builder for 101 (a user joined with its profile) or 301 (one media),
     * and null for any other code. query calls it only for 301. Each case pins the row by
     * appending the escaped URI id to the WHERE clause.
     */
    private SQLiteQueryBuilder buildQueryBuilder(Uri uri, int match) {
        SQLiteQueryBuilder queryBuilder = null;
        HashMap<String, String> disableAmbiguity;
        String tables;
        String selection;
        switch (match) {
            case 101: {
                String userId = UserUris.getUserId(uri);
                queryBuilder = new SQLiteQueryBuilder();
                disableAmbiguity = new HashMap<>();
                // uid exists in both users and profiles, so a bare uid would be ambiguous in the
                // join. With a projection map set, requested column names are translated through
                // it to qualified names, for example greeting to profiles.greeting.
                disableAmbiguity.put("uid", "users.uid");
                disableAmbiguity.put("dname", "users.dname");
                disableAmbiguity.put("uname", "users.uname");
                disableAmbiguity.put("greeting", "profiles.greeting");
                disableAmbiguity.put("is_activated", "profiles.is_activated");
                disableAmbiguity.put("fing_n", "users.fing_n");
                disableAmbiguity.put("wall_n", "profiles.wall_n");
                disableAmbiguity.put("post_n", "profiles.post_n");
                disableAmbiguity.put("photo_n", "profiles.photo_n");

                // The LEFT OUTER JOIN keeps a user who has no profiles row, with that user's
                // profile columns returned as null.
                tables = "users LEFT OUTER JOIN profiles ON profiles.uid=users.uid";
                selection = "users.uid=";

                queryBuilder.setTables(tables);
                queryBuilder.setProjectionMap(disableAmbiguity);
                queryBuilder.appendWhere(selection);
                // appendWhereEscapeString quotes and escapes the id, so id o'k gives
                // users.uid='o''k'.
                queryBuilder.appendWhereEscapeString(userId);
            }
            break;
            case 301: {
                String mediaId = MediaUris.getMediaId(uri);
                queryBuilder = new SQLiteQueryBuilder();

                tables = "medias";
                selection = "mid=";

                queryBuilder.setTables(tables);
                queryBuilder.appendWhere(selection);
                // For media id 42, the clause becomes mid='42'.
                queryBuilder.appendWhereEscapeString(mediaId);
            }
            break;
        }
        return queryBuilder;
    }
}
