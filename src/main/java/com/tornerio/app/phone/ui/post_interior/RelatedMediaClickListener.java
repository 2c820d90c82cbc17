/*
 * Opens with ACTION_VIEW the post uri for the related media at the bound position, built from its
 * in_obj.related_id. The entry is looked up in the adapter's list when tapped, and the activity is
 * started from the adapter's fragment.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.core.provider.PostUris;

class RelatedMediaClickListener implements View.OnClickListener {
    final int position;
    final RelatedMediaAdapter adapter;

    RelatedMediaClickListener(RelatedMediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent mediaActions = new Intent(Intent.ACTION_VIEW, PostUris.buildPostUri(adapter.media.data.get(position).in_obj.related_id));
        adapter.fragment.startActivity(mediaActions);
    }
}
