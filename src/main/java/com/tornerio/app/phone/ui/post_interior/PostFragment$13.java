package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tornerio.app.phone.a.Analytics;

class PostFragment$13 implements android.view.View.OnClickListener {
	final PostFragment fragment;
	final Uri uri;

	PostFragment$13(PostFragment postfragment, Uri uri) {
		fragment = postfragment;
		this.uri = uri;
	}

	public void onClick(View view) {
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		// 65536 is PackageManager.MATCH_DEFAULT_ONLY; the link opens and is tracked only when some
		// activity can handle it.
		if (fragment.context.getPackageManager().queryIntentActivities(intent, 65536)
				.size() > 0) {
			fragment.startActivity(intent);
			Analytics.trackClick(fragment.screenName, "source", PostFragment.TYPE_POST);
		}
	}
}
