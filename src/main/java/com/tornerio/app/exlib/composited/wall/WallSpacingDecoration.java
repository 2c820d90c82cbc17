package com.tornerio.app.exlib.composited.wall;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornerio.app.exlib.DimenResources;

class WallSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Every item gets wall_cardview_spacing on its right. A left gap of the same size is added
     * only when parent.getChildAdapterPosition(view) returns 0.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = parent.getResources().getDimensionPixelSize(DimenResources.wall_cardview_spacing);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = parent.getResources().getDimensionPixelSize(DimenResources.wall_cardview_spacing);
        }
    }

}
