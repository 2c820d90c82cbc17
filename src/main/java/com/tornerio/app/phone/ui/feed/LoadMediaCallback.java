package com.tornerio.app.phone.ui.feed;

import android.widget.ImageView;

import com.tornerio.app.core.models.Post;
import com.squareup.a.ad;
import com.squareup.a.f;

/**
 * When b() is called, reloads the media at position from its link with "?size=m" appended, into
 * imageView. a() does nothing. position must index post.medias.
 */
class LoadMediaCallback implements f {

  final PostFeedAdapter adapter;
  final Post post;
  final int position;
  final ImageView imageView;

  LoadMediaCallback(PostFeedAdapter adapter, Post post, int position, ImageView imageView) {
    this.adapter = adapter;
    this.post = post;
    this.position = position;
    this.imageView = imageView;
  }

  @Override
  public void a() {
    //no op
  }

  @Override
  public void b() {
    ad.a(adapter.context)
        .a(post.medias.get(position).link + "?size=m")
        .a(post.medias.get(position).media_id)
        .a()
        .c()
        .a(imageView);
  }
}
