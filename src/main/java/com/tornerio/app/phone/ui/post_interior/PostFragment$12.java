package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

class PostFragment$12 implements android.view.View.OnClickListener {
	final PostFragment fragment;
	final Cursor cursor;

	PostFragment$12(PostFragment postfragment, Cursor cursor) {
		fragment = postfragment;
		this.cursor = cursor;
	}

	public void onClick(View view) {
		// Column 25 may be null, in which case the click does nothing; it is read twice, so the
		// cursor must stay open.
		if (cursor.getString(25) != null)
			fragment.context.startActivity(new Intent("android.intent.action.VIEW",
					Uri.parse(cursor.getString(25))));
	}
}
