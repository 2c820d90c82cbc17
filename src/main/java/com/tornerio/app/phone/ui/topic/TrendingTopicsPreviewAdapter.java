/*
 * Turns a topic list into at most six preview tiles. The first five tiles show a topic's title and
 * banner and open that topic's summary. When there are more than five topics, a sixth "more" tile
 * opens the full trending topics screen. Both open TrendingTopicsActivity, with a "topic" extra
 * for one topic and without it for the list. The context comes from the parent in
 * onCreateViewHolder and is used while binding, so a holder must be created before any bind.
 */
package com.tornerio.app.phone.ui.topic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.models.Topic;
import com.tornerio.app.exlib.widget.TrendingTopicView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;
import com.tornerio.app.phone.util.RoundedCornersTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TrendingTopicsPreviewAdapter extends RecyclerView.Adapter<TrendingTopicViewHolder> {
    private static final String TAG = LogUtils.getTagName(TrendingTopicsPreviewAdapter.class);

    ArrayList<Topic> topics;
    /**
     * Null until onCreateViewHolder first runs; onBindViewHolder depends on it.
     */
    Context context;

    public TrendingTopicsPreviewAdapter(ArrayList<Topic> topics) {
        this.topics = topics;
    }

    @Override
    public TrendingTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TrendingTopicViewHolder(this, new TrendingTopicView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(TrendingTopicViewHolder holder, final int position) {

        // A null or empty list leaves the tile unbound.
        if (this.topics == null || this.topics.isEmpty()) {
            return;
        }

        // The sixth tile opens the full list of trending topics.
        if (position == 5) {
            // The more tile uses grey text and its own selector, and hides the mask.
            holder.titleView.setText(R.string.all_more);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.warm_grey_161));
            holder.thumbnailView.setBackground(context.getResources().getDrawable(R.drawable.selector_trending_topic_more));
            holder.maskView.setVisibility(View.INVISIBLE);
            // The more tile takes taps on the thumbnail because its mask is invisible; topic tiles
            // take taps on the mask.
            holder.thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, TrendingTopicsActivity.class));
                }
            });
        } else if (position < 5) {
            holder.titleView.setText(topics.get(position).title);
            // Opaque white, written as an ARGB value.
            holder.titleView.setTextColor(0xFFFFFFFF);
            holder.thumbnailView.setBackground(context.getResources().getDrawable(R.drawable.selector_trending_topic));
            holder.maskView.setVisibility(View.VISIBLE);
            // Topics without a banner skip image loading.
            if (topics.get(position).bannerImage != null) {
                // Loads the banner into the thumbnail with rounded corners, center-cropped to a
                // square of trending_topic_view_size on each side.
                Picasso.with(context)
                        .load(topics.get(position).bannerImage)
                        .transform(new RoundedCornersTransformation(context.getResources().getDimensionPixelOffset(R.dimen.trending_topic_view_radius)))
                        .centerCrop()
                        .resize(context.getResources().getDimensionPixelOffset(R.dimen.trending_topic_view_size),context.getResources().getDimensionPixelOffset(R.dimen.trending_topic_view_size))
                        .into(holder.thumbnailView);
            }

            // The final position is captured, so the topic at that index is read when the tile is
            // tapped.
            holder.maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrendingTopicsActivity.class);
                    intent.putExtra("topic", topics.get(position));
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With 8 topics this gives 6 tiles (five topics plus more) and with 3 topics it gives 3.
        // With exactly 6 topics it also gives 6, so the sixth topic is replaced by the more tile.
        return topics.size() > 5 ? 6 : topics.size();
    }
}
