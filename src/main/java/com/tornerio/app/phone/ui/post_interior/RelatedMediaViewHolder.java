/*
 * A plain holder that pairs a RelatedMediaView with the adapter that created it; binding happens
 * in RelatedMediaAdapter.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class RelatedMediaViewHolder extends RecyclerView.ViewHolder {
    final RelatedMediaAdapter adapter;

    public RelatedMediaViewHolder(RelatedMediaAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
