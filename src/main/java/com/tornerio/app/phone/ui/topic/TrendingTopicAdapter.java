/*
 * Shows trending topics as a list of square thumbnails with titles, and reports a tapped topic to
 * the owning fragment's callback. Each new row gets a fresh TrendingTopicView built with the
 * fragment's context. Binding fills the row from the topic at that position and sizes the
 * thumbnail and mask views. Binding also writes the computed item size back into the fragment's
 * itemSize field, so that field is state shared with the fragment. The mask view carries the topic
 * as its tag, and its click listener reads the topic back from that tag.
 */
package com.tornerio.app.phone.ui.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tornerio.app.core.models.Topic;
import com.tornerio.app.exlib.widget.TrendingTopicView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.RoundedCornersTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Backs each row with the raw topics list passed in, so item count and contents follow that list.
 */
class TrendingTopicAdapter extends RecyclerView.Adapter<TrendingTopicViewHolder2> {

    private ArrayList<Topic> topics;

    /**
     * Supplies the context, resources, recycler view padding and selection callback used during
     * binding.
     */
    final TrendingTopicsFragment fragment;

    /**
     * The list parameter is a raw ArrayList and is stored unchecked, so a non-Topic element only
     * fails later when cast during binding.
     */
    public TrendingTopicAdapter(TrendingTopicsFragment fragment, ArrayList topics) {
        this.fragment = fragment;
        this.topics = topics;
    }

    @Override
    public TrendingTopicViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row uses the same TrendingTopicView layout.
        return new TrendingTopicViewHolder2(this, new TrendingTopicView(fragment.getContext()));
    }

    @Override
    public void onBindViewHolder(TrendingTopicViewHolder2 viewHolder, int position) {
        viewHolder.titleView.setText(topics.get(position).title);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Left and right margins share one dimension and top and bottom share another, so the
        // computed item size depends on the horizontal dimension only.
        layoutParams.setMargins(fragment.getResources().getDimensionPixelOffset(R.dimen.trending_topics_margin_horizontal), fragment.getResources().getDimensionPixelOffset(R.dimen.trending_topics_margin_vertical),
                fragment.getResources().getDimensionPixelOffset(R.dimen.trending_topics_margin_horizontal), fragment.getResources().getDimensionPixelOffset(R.dimen.trending_topics_margin_vertical));
        // Three square items per row: the display width minus margins and list padding, split in three
        fragment.itemSize = (AppHelper.getDisplayWidth(fragment.getContext()) - (layoutParams.rightMargin + layoutParams.leftMargin) * 3 - fragment.recyclerView.getPaddingLeft() - fragment.recyclerView.getPaddingRight()) / 3;
        // Integer division rounds down. For example, a 1080 px display with 8 px side margins and
        // 12 px list padding on each side gives (1080 - 16*3 - 12 - 12) / 3 = 336 px.
        layoutParams.height = fragment.itemSize;
        layoutParams.width = fragment.itemSize;
        viewHolder.thumbnailView.setLayoutParams(layoutParams);
        viewHolder.maskView.setLayoutParams(layoutParams);
        // A Picasso load is started only when the topic has a banner image.
        if (topics.get(position).bannerImage != null) {
            Picasso.with(fragment.context)
                    .load(topics.get(position).bannerImage)
                    .transform(new RoundedCornersTransformation(fragment.context.getResources().getDimensionPixelOffset(R.dimen.trending_topic_view_radius))).centerCrop()
                    .resize(fragment.context.getResources().getDimensionPixelOffset(R.dimen.trending_topic_view_size), fragment.context.getResources().getDimensionPixelOffset(R.dimen.trending_topic_view_size))
                    .into(viewHolder.thumbnailView);
        }
        // The selector background is set on every bind, whether or not an image was loaded.
        viewHolder.thumbnailView.setBackground(fragment.context.getResources().getDrawable(R.drawable.selector_trending_topic));
        // Storing the topic in the tag lets the click listener find the row's current topic at
        // click time, without capturing the position.
        viewHolder.maskView.setTag(topics.get(position));
        viewHolder.maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.callback.onTrendingTopicSelected((Topic) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the list size at the moment it is asked, so the list must not change
        // without notifying the adapter.
        return topics.size();
    }
}
