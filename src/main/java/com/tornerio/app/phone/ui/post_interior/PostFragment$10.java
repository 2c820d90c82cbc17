package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

class PostFragment$10 implements android.view.View.OnClickListener {
	final PostFragment fragment;
	final Cursor cursor;

	PostFragment$10(PostFragment postfragment, Cursor cursor) {
		fragment = postfragment;
		this.cursor = cursor;
	}

	public void onClick(View view) {
		// Column 5 of the captured cursor is read at click time, so the cursor must still be open
		// and positioned.
		fragment.getContext().startActivity(new Intent("android.intent.action.VIEW",
				Uri.parse(cursor.getString(5))));
	}
}
