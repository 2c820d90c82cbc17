package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.phone.a.Analytics;
import com.tornerio.app.phone.ui.GeotagActivity;

class PostFragment$14 implements android.view.View.OnClickListener {
	final PostFragment fragment;

	PostFragment$14(PostFragment postfragment) {
		fragment = postfragment;
	}

	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), GeotagActivity.class);
		// geotag is read at click time and must be non-null by then; its id becomes EXTRA_ID for
		// GeotagActivity.
		intent.putExtra("EXTRA_ID", fragment.geotag.id);
		fragment.startActivity(intent);
		Analytics.trackClick(fragment.screenName, "geotag", PostFragment.TYPE_POST);
	}
}
