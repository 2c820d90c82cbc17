package com.tornerio.app.phone.ui.feed;

import android.widget.ImageView;

import com.tornerio.app.core.models.Post;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * When onError() is called, reloads the media at position from its link with "?size=m" appended, into
 * imageView. onSuccess() does nothing. position must index post.medias.
 */
class LoadMediaCallback implements Callback {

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
  public void onSuccess() {
    //no op
  }

  @Override
  public void onError() {
    Picasso.with(adapter.context)
        .load(post.medias.get(position).link + "?size=m")
        .stableKey(post.medias.get(position).media_id)
        .fit()
        .centerCrop()
        .into(imageView);
  }
}
