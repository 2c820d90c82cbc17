/*
 * Reports a tapped hashtag view as a "hashtag" action, and ignores a null or empty tag string. The
 * owner flag is true only if the adapter's current post has a creator who is the current user.
 */
package com.tornerio.app.phone.ui.feed;

import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.util.AppPreferences;

class HashtagClickListener implements View.OnClickListener {

  final PostFeedAdapter adapter;

  HashtagClickListener(PostFeedAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    String hashtag = (String) v.getTag();
    if (!TextUtils.isEmpty(hashtag)) {
      adapter.callback.onAction("hashtag", hashtag, null, (adapter.currentPost.creator != null && AppPreferences.isCurrentUser(adapter.context, adapter.currentPost.creator.uid)));
    }
  }
}
