package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.phone.a.Analytics;

class PostFragment$7 implements android.view.View.OnClickListener {
	final PostFragment fragment;

	PostFragment$7(PostFragment postfragment) {
		fragment = postfragment;
	}

	public void onClick(View view) {
		// Comments open only once postId is non-empty; earlier clicks are dropped without
		// tracking.
		if (!TextUtils.isEmpty(fragment.postId)) {
			fragment.startActivity(new Intent("android.intent.action.VIEW", PostUris.buildPostCommentsUri(fragment.postId)));
			Analytics.trackClick(fragment.screenName, "comments", PostFragment.TYPE_POST);
		}
	}
}
