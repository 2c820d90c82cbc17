/*
 * Opens the comments of the Post stored as the clicked view's tag by starting an ACTION_VIEW
 * intent on its comments URI. A view whose tag holds no post does nothing.
 */
package com.tornerio.app.phone.ui.feed;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.provider.PostUris;

class CommentClickListener implements View.OnClickListener {

  final PostFeedAdapter adapter;

  CommentClickListener(PostFeedAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    Post post = (Post) v.getTag();
    if (post != null) {
      adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, PostUris.buildPostCommentsUri(post.getID())));
    }
  }
}
