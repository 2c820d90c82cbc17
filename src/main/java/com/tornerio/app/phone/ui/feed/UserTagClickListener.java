/*
 * Reports a tapped user tag as a "user" action, using the view's String tag as the user id and
 * taking the owner flag from the adapter's current post.
 */
package com.tornerio.app.phone.ui.feed;

import android.view.View;

import com.tornerio.app.core.util.AppPreferences;

class UserTagClickListener implements View.OnClickListener {

    final PostFeedAdapter adapter;

    UserTagClickListener(PostFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String userId = (String) v.getTag();
        adapter.callback.onAction("user", userId, null, (adapter.currentPost.creator != null && AppPreferences.isCurrentUser(adapter.context, adapter.currentPost.creator.uid)));
    }
}
