package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

class PostFragment$11 implements android.view.View.OnClickListener {
	final PostFragment fragment;
	final Cursor cursor;

	PostFragment$11(PostFragment postfragment, Cursor cursor) {
		fragment = postfragment;
		this.cursor = cursor;
	}

	public void onClick(View view) {
		// Same link column 5 as PostFragment$10; the cursor must still be open when the click
		// arrives.
		fragment.getContext().startActivity(new Intent("android.intent.action.VIEW",
				Uri.parse(cursor.getString(5))));
	}
}
