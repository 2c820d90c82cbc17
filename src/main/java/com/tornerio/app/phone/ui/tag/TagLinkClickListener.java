/*
 * Opens a wall when its preview is tapped. The view's tag holds the wall ID, set by
 * TagWallsFragment.bindPreview, and that ID becomes a wall URI in an ACTION_VIEW intent.
 */
package com.tornerio.app.phone.ui.tag;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.provider.WallUris;

class TagLinkClickListener implements View.OnClickListener {
	final TagWallsFragment fragment;
	
	TagLinkClickListener(TagWallsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		String wallId = (String) v.getTag();
		if (!TextUtils.isEmpty(wallId)) {
			fragment.startActivity(new Intent(Intent.ACTION_VIEW, 
				WallUris.buildWallUri(wallId)));
		}
	}
}
