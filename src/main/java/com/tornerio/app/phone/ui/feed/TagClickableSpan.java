/*
 * Clickable span without underline that opens the user, wall or post a Tag refers to, by starting
 * an ACTION_VIEW intent on the matching URI.
 */
package com.tornerio.app.phone.ui.feed;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.core.models.Tag;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.phone.util.NoUnderlineClickableSpan;

class TagClickableSpan extends NoUnderlineClickableSpan {

  final PostFeedAdapter adapter;
  final Tag tag;

  TagClickableSpan(PostFeedAdapter adapter, Tag t) {
    this.adapter = adapter;
    this.tag = t;
  }

  @Override
  public void onClick(View v) {
    Intent intent = null;
    // Any other type leaves intent null, so the tap does nothing. A null type would make the
    // string switch throw NullPointerException.
    switch (tag.type) {
      case "user":
        intent = new Intent(Intent.ACTION_VIEW, UserUris.buildUserUri(tag.id));
        break;
      case "wall":
        intent = new Intent(Intent.ACTION_VIEW, WallUris.buildWallUri(tag.id));
        break;
      case "post":
        intent = new Intent(Intent.ACTION_VIEW, PostUris.buildPostUri(tag.id));
        break;
    }
    if (intent != null) {
      adapter.context.startActivity(intent);
    }
  }
}
