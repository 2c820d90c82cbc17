package com.tornerio.app.phone.ui.post_interior;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cn;
import android.support.v7.widget.da;
import android.view.View;

import com.tornerio.app.phone.R;

class PostFragment$1 extends cn {
	final PostFragment fragment;

	PostFragment$1(PostFragment postfragment) {
		fragment = postfragment;
	}

	public void a(Rect rect, View view, RecyclerView recyclerview, da state) {
		super.a(rect, view, recyclerview, state);
		// Each related item gets top and left offsets of post_fragment_related_view_padding; with
		// the right and bottom padding set in PostFragment$2 the gutters come out even.
		rect.top = fragment.getResources().getDimensionPixelOffset(
				R.dimen.post_fragment_related_view_padding);
		rect.left = fragment.getResources().getDimensionPixelOffset(
				R.dimen.post_fragment_related_view_padding);
	}
}
