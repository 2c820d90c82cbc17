package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.phone.a.Analytics;

class PostFragment$6 implements android.view.View.OnClickListener {
	final PostFragment fragment;

	PostFragment$6(PostFragment postfragment) {
		fragment = postfragment;
	}

	public void onClick(View view) {
		// The user id comes from the clicked view's tag; an empty or missing tag does nothing.
		String userId = (String) view.getTag();
		if (!TextUtils.isEmpty(userId)) {
			fragment.startActivity(new Intent("android.intent.action.VIEW", UserUris
					.buildUserUri(userId)));
			Analytics.trackClick(fragment.screenName, "user", PostFragment.TYPE_POST);
		}
	}
}
