/*
 * RecyclerView adapter that shows a list of string ids as square MediaStore thumbnails. The list
 * and click listener are set from outside. Each created ImageView gets the listener, and binding
 * asks MediaViewHolder to load the image for that position's id.
 */
package com.tornerio.app.phone.ui.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaViewHolder> {

    private static final String TAG = LogUtils.getTagName(MediaAdapter.class);

    /**
     * setItems only stores the list and does not notify the adapter, so the caller has to trigger
     * a refresh.
     */
    protected List<String> items;
    protected View.OnClickListener clickListener;

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMediaViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        bindMediaViewHolder(holder, position);
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * The string is parsed on each call, so a non-numeric entry throws NumberFormatException.
     * RecyclerView uses these ids only when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        // items hold numeric MediaStore ids
        return Long.valueOf(items.get(position));
    }

    public MediaViewHolder createMediaViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new LinearLayout.LayoutParams(parent.getResources().getDimensionPixelSize(R.dimen.dview_wall_preview_height),
                parent.getResources().getDimensionPixelSize(R.dimen.dview_wall_preview_height)));
        // The listener is read when the view is created, so holders made before setClickListener
        // keep the earlier value.
        view.setOnClickListener(clickListener);
        return new MediaViewHolder(view);
    }

    public void bindMediaViewHolder(final MediaViewHolder holder, int position) {
        holder.loadMedia(items.get(position), position);
    }

}
