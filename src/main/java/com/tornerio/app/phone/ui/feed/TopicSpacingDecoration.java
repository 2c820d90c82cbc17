package com.tornerio.app.phone.ui.feed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornerio.app.phone.R;

class TopicSpacingDecoration extends RecyclerView.ItemDecoration {

    final PostFeedAdapter adapter;

    TopicSpacingDecoration(PostFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets trending_topic_view_decoration on its right. Only the item for which
        // parent.getChildAdapterPosition(view) is 0 also gets it on the left.
        outRect.right = parent.getResources().getDimensionPixelOffset(R.dimen.trending_topic_view_decoration);
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.left = parent.getResources().getDimensionPixelOffset(R.dimen.trending_topic_view_decoration);
    }

}
