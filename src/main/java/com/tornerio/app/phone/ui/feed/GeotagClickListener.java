/*
 * Reports a tapped geotag view to the adapter's callback as a "geotag" action, with the tag text
 * as the id. The owner flag is true only if the adapter's current post has a creator who is the
 * current user.
 */
package com.tornerio.app.phone.ui.feed;

import android.util.Log;
import android.view.View;

import com.tornerio.app.core.util.AppPreferences;

class GeotagClickListener implements View.OnClickListener {

  final PostFeedAdapter adapter;

  GeotagClickListener(PostFeedAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    String geotag = (String) v.getTag();
    Log.i(PostFeedAdapter.TAG, "tap: geotag " + geotag);
    adapter.callback.onAction("geotag", geotag, null, (adapter.currentPost.creator != null && AppPreferences.isCurrentUser(adapter.context, adapter.currentPost.creator.uid)));
  }
}
