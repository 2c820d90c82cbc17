package com.tornerio.app.phone.ui.post_interior;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ap;
import android.support.v4.b.m;
import android.support.v4.b.t;

import com.tornerio.app.core.provider.PostUris;

/**
 * Loader callbacks for two ids: 0 reads the post from postUri, 1 reads the media of postId.
 */
class PostFragment$5 implements ap<Cursor> {
	final PostFragment fragment;

	PostFragment$5(PostFragment postfragment) {
		fragment = postfragment;
	}

	/**
	 * Depending on cursor.n(), 0 goes to bindPost and 1 to loadMedia; any other value closes the
	 * cursor here.
	 */
	public void a(t<Cursor> cursor, Cursor cursor1) {
		switch (cursor.n()) {
		case 0:
			fragment.bindPost(cursor1);
			return;
		case 1:
			fragment.loadMedia(cursor1);
			return;
		}
		cursor1.close();
	}

	public t<Cursor> a(int i, Bundle bundle) {
		t<Cursor> loader;
		switch (i) {
		// Only ids 0 and 1 are defined; any other throws, naming the id and PostFragment.TAG.
		default:
			throw new UnsupportedOperationException(
					(new StringBuilder("Undefined loader ID : ")).append(i)
							.append(" in ").append(PostFragment.TAG).toString());
		case 0:
			loader = new m(fragment.context, fragment.postUri, fragment.postProjection, null,
					null, null);
			break;

		case 1:
			loader = new m(fragment.context,
					PostUris.buildPostMediasUri(fragment.postId), fragment.mediaProjection,
					null, null, null);
			break;
		}
		return loader;
	}

	public void a(t<Cursor> cursor) {
	}
}
