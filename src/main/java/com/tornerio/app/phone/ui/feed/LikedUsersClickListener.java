/*
 * Reports a tap on a liked-users view as a "likedUser" action, using the view's String tag as the
 * post id and taking the owner flag from the adapter's current post.
 */
package com.tornerio.app.phone.ui.feed;

import android.view.View;

import com.tornerio.app.core.util.AppPreferences;

class LikedUsersClickListener implements View.OnClickListener {

  final PostFeedAdapter adapter;

  LikedUsersClickListener(PostFeedAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    String postId = (String) v.getTag();
    adapter.callback.onAction("likedUser", postId, null, (adapter.currentPost.creator != null && AppPreferences.isCurrentUser(adapter.context, adapter.currentPost.creator.uid)));
  }
}
