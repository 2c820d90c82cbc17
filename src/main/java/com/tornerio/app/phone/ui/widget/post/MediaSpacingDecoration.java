package com.tornerio.app.phone.ui.widget.post;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornerio.app.phone.R;

/**
 * Define spacing among the media items; the first item gets no left offset.
 */
class MediaSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only the first item gets no left offset, so spacing appears between items and never before
     * the first one.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            outRect.left = 0;
        } else {
            outRect.left = parent.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);
        }
    }
}
