package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.phone.a.Analytics;
import com.tornerio.app.phone.ui.medias.MediaActivity;

class PostFragment$9 implements android.view.View.OnClickListener {
	final PostFragment fragment;

	PostFragment$9(PostFragment postfragment) {
		fragment = postfragment;
	}

	public void onClick(View view) {
		// The Integer tag is passed on as EXTRA_DATA; views without one do nothing. MediaActivity
		// also gets the post id, type "post" and the saved flag.
		Integer integer = (Integer) view.getTag();
		if (integer != null) {
			Intent intent = new Intent(fragment.getActivity(), MediaActivity.class);
			intent.putExtra("show Content", false);
			intent.putExtra("POST_IS_ME", fragment.saved);
			intent.putExtra("EXTRA_ID", fragment.postId);
			intent.putExtra("EXTRA_TYPE", "post");
			intent.putExtra("EXTRA_DATA", integer);
			fragment.startActivity(intent);
			Analytics.trackClick(fragment.screenName, "media", PostFragment.TYPE_POST);
		}
	}
}
