package com.tornerio.app.phone.ui.post_interior;

import android.support.v4.widget.bu;

class PostFragment$8 implements bu {
	final PostFragment fragment;

	PostFragment$8(PostFragment postfragment) {
		fragment = postfragment;
	}

	public void a() {
		// Both ids, 0 and 1, go through b() with the same callbacks object, keeping post and media
		// in step.
		fragment.getLoaderManager().b(0, null,
				fragment.cursorLoaderCallbacks);
		fragment.getLoaderManager().b(1, null,
				fragment.cursorLoaderCallbacks);
	}
}
