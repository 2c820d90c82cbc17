/*
 * Reports a tapped media view as a "media" action. The link stored under R.id.tag_id becomes the
 * id, and the Integer under R.id.tag_data becomes the extra as text; a missing tag_data makes the
 * unboxing cast throw NullPointerException.
 */
package com.tornerio.app.phone.ui.feed;

import android.view.View;

import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;

class MediaClickListener implements View.OnClickListener {

  final PostFeedAdapter adapter;

  MediaClickListener(PostFeedAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    String link = (String) v.getTag(R.id.tag_id);
    int position = (int) v.getTag(R.id.tag_data);
    adapter.callback.onAction("media", link, String.valueOf(position), (adapter.currentPost.creator != null && AppPreferences.isCurrentUser(adapter.context, adapter.currentPost.creator.uid)));
  }
}
