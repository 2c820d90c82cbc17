/*
 * Supplies the related-media grid that PostCommentsCallback attaches to the post page. Each item
 * is a RelatedMediaView built in code and sized to a square one third of the screen width. It
 * shows the creator's display name and the media image loaded with Picasso, and a tap opens the
 * post that the media belongs to through RelatedMediaClickListener. The item count and contents
 * come straight from the data list of the Nextable passed to the constructor.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.request.groups.Nextable;
import com.tornerio.app.exlib.widget.RelatedMediaView;
import com.tornerio.app.phone.util.AppHelper;
import com.squareup.picasso.Picasso;

class RelatedMediaAdapter extends RecyclerView.Adapter {
    Nextable<Media> media;
    final PostFragment fragment;

    /**
     * Fixed at 3 to match the three-span StaggeredGridLayoutManager that PostCommentsCallback sets
     * up.
     */
    final int spanCount;
    int screenWidth;
    int itemSize;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRelatedMediaViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRelatedMediaViewHolder((RelatedMediaViewHolder) holder, position);
    }

    public RelatedMediaAdapter(PostFragment fragment, Nextable<Media> media) {
        super();
        this.fragment = fragment;
        this.spanCount = 3;
        this.media = media;
        this.screenWidth = AppHelper.getDisplayWidth(fragment.getContext());
        // Square item side in pixels; a 1080-pixel wide screen gives 360. Paddings and item
        // offsets are not subtracted.
        this.itemSize = screenWidth / spanCount;
    }

    public RelatedMediaViewHolder createRelatedMediaViewHolder(ViewGroup parent, int viewType) {
        RelatedMediaView relatedMediaView = new RelatedMediaView(fragment.getContext());
        RelatedMediaViewHolder relatedMediaHolder = new RelatedMediaViewHolder(
                this,
                relatedMediaView
        );

        return relatedMediaHolder;
    }


    public void bindRelatedMediaViewHolder(RelatedMediaViewHolder holder, int position) {
        if (holder.itemView instanceof RelatedMediaView) {
            // Layout params and a click listener holding this position are set on every bind,
            // because recycled views come back carrying the previous item's values.
            holder.itemView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            holder.itemView.setOnClickListener(new RelatedMediaClickListener(this, position));
            ((RelatedMediaView)holder.itemView).getTextView().setText(media.data.get(position).creator.display_name);
            Picasso.with(fragment.getContext()).load(
                    media.data.get(position).link)
                    .centerCrop().resize(itemSize, itemSize).into(
                    ((RelatedMediaView) holder.itemView).getImageView());
        }
    }

    @Override
    public int getItemCount() {
        return media.data.size();
    }
}
