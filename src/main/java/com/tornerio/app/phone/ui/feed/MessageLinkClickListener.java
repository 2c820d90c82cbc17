/*
 * Starts an ACTION_VIEW intent on the post's source parsed as a URI. It uses the post given at
 * construction, not anything stored on the clicked view.
 */
package com.tornerio.app.phone.ui.feed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tornerio.app.core.models.Post;

class MessageLinkClickListener implements View.OnClickListener {

  final PostFeedAdapter adapter;
  final Post post;

  MessageLinkClickListener(PostFeedAdapter adapter, Post post) {
    this.adapter = adapter;
    this.post = post;
  }

  @Override
  public void onClick(View v) {
    adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(post.source)));
  }
}
