/*
 * A span for a hashtag inside text. A tap reports a "hashtag" action with the hashtag fixed at
 * construction, and LinkSpan supplies its colors.
 */
package com.tornerio.app.phone.ui.feed;

import android.view.View;

import com.tornerio.app.core.util.AppPreferences;

class HashtagLinkSpan extends LinkSpan {

  final PostFeedAdapter adapter;
  final String hashtag;

  HashtagLinkSpan(PostFeedAdapter adapter, String hashtag) {
    super(adapter);
    this.adapter = adapter;
    this.hashtag = hashtag;
  }

  @Override
  public void onClick(View widget) {
    adapter.callback.onAction("hashtag", hashtag, null, (adapter.currentPost.creator != null && AppPreferences.isCurrentUser(adapter.context, adapter.currentPost.creator.uid)));
  }
}
