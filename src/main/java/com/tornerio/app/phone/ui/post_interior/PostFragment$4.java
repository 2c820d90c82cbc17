package com.tornerio.app.phone.ui.post_interior;

import android.os.AsyncTask;

import com.tornerio.app.phone.b.TaskCallback;

class PostFragment$4 implements TaskCallback {
	final PostFragment fragment;

	PostFragment$4(PostFragment postfragment) {
		fragment = postfragment;
	}

	public void onFailure() {
	}

	public void onError(String s, String s1) {
	}

	/**
	 * Only a like result does anything: the likes are loaded again via LikesLoadTask on the thread
	 * pool.
	 */
	public void onLiked(int count) {
        new LikesLoadTask(fragment).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void onShared(String s) {
	}

	public void onSuccess() {
	}
}
