package com.tornerio.app.phone.ui.post_interior;

import android.os.AsyncTask;
import android.view.View;

import com.tornerio.app.phone.a.Analytics;
import com.tornerio.app.phone.b.LikeTask;
import com.tornerio.app.phone.b.UnlikeTask;

class PostFragment$16 implements android.view.View.OnClickListener {
	final PostFragment fragment;
	final String postId;

	PostFragment$16(PostFragment postfragment, String s) {
		fragment = postfragment;
		postId = s;
	}

	public void onClick(View view) {
		// The task runs on the thread pool, and liked flips straight after it starts, before any
		// server answer, so repeated taps alternate like and unlike requests. Both tasks report
		// through fragment.callback.
		if (fragment.liked) {
			new UnlikeTask(fragment.context, fragment.callback).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new String[] { "post",
							postId });
			Analytics.trackClick(fragment.screenName, "unlike_post", PostFragment.TYPE_POST);
		} else {
			new LikeTask(fragment.context, fragment.callback).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new String[] { "post",
							postId });
			Analytics.trackClick(fragment.screenName, "like_post", PostFragment.TYPE_POST);
		}
		fragment.liked = !fragment.liked;
	}
}
