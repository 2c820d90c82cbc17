/*
 * Holds one trending-topic row and caches its thumbnail, mask and title child views so binding
 * does not look them up again. It keeps a reference to the adapter that created it.
 */
package com.tornerio.app.phone.ui.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.phone.R;

public class TrendingTopicViewHolder2 extends RecyclerView.ViewHolder {

    final TrendingTopicAdapter adapter;
    public ImageView thumbnailView;
    public ImageView maskView;
    public TextView titleView;

    public TrendingTopicViewHolder2(TrendingTopicAdapter parent, View itemView) {
        super(itemView);
        this.adapter = parent;

        // Each lookup searches the item view by id; if an id is not present, that field is null
        // and binding would fail on it.
        thumbnailView = (ImageView) itemView.findViewById(R.id.trending_topic_view_thumbnail);
        maskView = (ImageView) itemView.findViewById(R.id.trending_topic_view_mask);
        titleView = (TextView) itemView.findViewById(R.id.trending_topic_view_title);
    }
}
