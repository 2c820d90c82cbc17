/*
 * Opens the wall the post was addressed to, through an ACTION_VIEW intent on the URI built from
 * post.to.id. The post is fixed at construction.
 */
package com.tornerio.app.phone.ui.feed;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.provider.WallUris;

class PostToClickListener implements View.OnClickListener {

  final PostFeedAdapter adapter;
  final Post post;

  PostToClickListener(PostFeedAdapter adapter, Post post) {
    this.adapter = adapter;
    this.post = post;
  }

  @Override
  public void onClick(View v) {
    adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, WallUris.buildWallUri(post.to.id)));
  }
}
