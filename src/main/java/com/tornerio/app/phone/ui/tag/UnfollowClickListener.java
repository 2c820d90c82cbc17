/*
 * Asks before unfollowing. A tap on the following control opens a dialog naming the wall's title.
 * Only its yes button, through UnfollowConfirmListener, clears the flag and sends the request;
 * cancel just closes the dialog.
 */
package com.tornerio.app.phone.ui.tag;

import android.app.AlertDialog;
import android.view.View;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.preview.WallPreviewView;

class UnfollowClickListener implements View.OnClickListener {
	final TagWallsFragment fragment;
	final WallPreviewView wallView;
	
	UnfollowClickListener(TagWallsFragment fragment, WallPreviewView wallView) {
		this.fragment = fragment;
		this.wallView = wallView;
	}
	@Override
	public void onClick(View v) {
		final Wall wall = (Wall) v.getTag();
		// A view with no Wall tag opens no dialog.
		if (wall != null) {
			new AlertDialog.Builder(fragment.context)
				.setMessage(fragment.getString(R.string.message_confirm_Unfollow, wall.title))
				.setPositiveButton(R.string.label_global_yes, new UnfollowConfirmListener(this, wall))
				.setNegativeButton(R.string.label_global_cancel, null)
				.show();
		}
	}
}
