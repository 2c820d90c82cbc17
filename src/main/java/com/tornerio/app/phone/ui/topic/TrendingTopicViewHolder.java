/*
 * Holds one trending topic tile's thumbnail, mask and title views. The constructor looks them up
 * by ID in the item view once, so the adapter can bind them without searching again.
 */
package com.tornerio.app.phone.ui.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.phone.R;

public class TrendingTopicViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnailView;
    public TextView titleView;
    public ImageView maskView;

    final TrendingTopicsPreviewAdapter adapter;

    public TrendingTopicViewHolder(TrendingTopicsPreviewAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        // If the item view lacks any of these IDs, findViewById returns null and binding that
        // holder will fail.
        this.thumbnailView = (ImageView) itemView.findViewById(R.id.trending_topic_view_thumbnail);
        this.maskView = (ImageView) itemView.findViewById(R.id.trending_topic_view_mask);
        this.titleView = (TextView) itemView.findViewById(R.id.trending_topic_view_title);
    }
}
