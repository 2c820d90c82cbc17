/*
 * Reports any tap as a "search" action with the fixed id "search". The clicked view is never read,
 * and the owner flag comes from the adapter's current post.
 */
package com.tornerio.app.phone.ui.feed;

import android.view.View;

import com.tornerio.app.core.util.AppPreferences;

class SearchClickListener implements View.OnClickListener {

    final PostFeedAdapter adapter;

    SearchClickListener(PostFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onAction("search", "search", null, (adapter.currentPost.creator != null && AppPreferences.isCurrentUser(adapter.context, adapter.currentPost.creator.uid)));
    }
}
