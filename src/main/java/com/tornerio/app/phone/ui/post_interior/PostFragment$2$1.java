package com.tornerio.app.phone.ui.post_interior;

import android.support.v7.widget.StaggeredGridLayoutManager;

class PostFragment$2$1 extends StaggeredGridLayoutManager {
	final PostFragment$2 relatedCallback;

	PostFragment$2$1(PostFragment$2 callback, int spanCount, int orientation) {
		super(spanCount, orientation);
		relatedCallback = callback;
	}

	/**
	 * Always returns false, replacing the StaggeredGridLayoutManager result.
	 */
	public boolean f() {
        return false;
	}
}
