/*
 * Follows a wall from the follow-walls task list. A tap flips the tagged wall's is_following flag,
 * redraws the item's follow state and sends the new state with FollowTask on the thread pool
 * executor. TaskFollowWallsFragment.hasFollowedWall later reads that flag.
 */
package com.tornerio.app.phone.ui.task;

import android.os.AsyncTask;
import android.view.View;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.exlib.composited.wall.DiscoverWallItemView;
import com.tornerio.app.phone.tasks.FollowTask;

class FollowWallClickListener implements View.OnClickListener {
	final TaskFollowWallsFragment fragment;
	final DiscoverWallItemView wallView;
	
	FollowWallClickListener(TaskFollowWallsFragment fragment, DiscoverWallItemView wallView) {
		this.fragment = fragment;
		this.wallView = wallView;
	}
	
	@Override
	public void onClick(View v) {

			final Wall wall = (Wall) v.getTag();
			wall.is_following = !wall.is_following;
			wallView.setWallFollowState(wall.is_following);
			
			new FollowTask(fragment.context, "wall", wall.getID(), wall.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	
	}
	
}
