/*
 * Flips a wall's follow flag as soon as its follow control is tapped and redraws the preview
 * through the shared WallPreviewView. It then sends the new state with FollowTask on the thread
 * pool executor, so the request does not block the UI thread.
 */
package com.tornerio.app.phone.ui.tag;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.phone.tasks.FollowTask;
import com.tornerio.app.phone.ui.preview.WallPreviewView;

class FollowClickListener implements View.OnClickListener {
	final TagWallsFragment fragment;
	final WallPreviewView wallView;
	
	FollowClickListener(TagWallsFragment fragment, WallPreviewView wallView) {
		this.fragment = fragment;
		this.wallView = wallView;
	}
	
	@Override
	public void onClick(View v) {
		final Wall wall = (Wall) v.getTag();
		// A tapped view whose tag holds no Wall is ignored.
		if (wall != null) {
			wall.is_following = !wall.is_following;
			wallView.refreshFollowState();
			new FollowTask(fragment.context, "wall", wall.getID(), wall.is_following)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			Log.i(TagWallsFragment.TAG, "Follow wall: (" + wall.getID() + "," + wall.title + ") state:" + wall.is_following);
		}
	}
}
