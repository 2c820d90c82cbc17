/*
 * RecyclerView adapter over a media cursor for PostMediaFragment. Each row is a centre-cropped
 * ImageView held by a PostMediaViewHolder, and binding is handed to the holder by position. The
 * item count follows whatever cursor was last passed to swapCursor.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class PostMediaAdapter extends RecyclerView.Adapter<PostMediaViewHolder> {
    Cursor cursor;
    RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(0, 0);
    final PostMediaFragment fragment;

    @Override
    public PostMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PostMediaViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public PostMediaAdapter(PostMediaFragment fragment){
        this.fragment=fragment;
    }
    public void swapCursor(Cursor cursor) {
        // Only the reference changes: the previous cursor is not closed and no change notification
        // is sent here, so refreshing the list is left to the caller.
        this.cursor=cursor;
    }

    public PostMediaViewHolder createItemView(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new PostMediaViewHolder(this, imageView);
    }

    public void bindItem(PostMediaViewHolder holder, int position) {
        // holder.bind runs only for positions of 0 and above.
        if(position >= 0) {
            holder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null cursor counts as empty, so the list shows nothing before the first swapCursor.
        return null == cursor ? 0 : cursor.getCount();
    }
}
