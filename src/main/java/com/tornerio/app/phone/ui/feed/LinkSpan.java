/*
 * Base span for tappable text in feed posts. It passes three resource colors to
 * PressableClickableSpan and keeps the adapter for subclasses, which supply the tap behavior, such
 * as HashtagLinkSpan.
 */
package com.tornerio.app.phone.ui.feed;

import android.text.TextPaint;
import android.view.View;

import com.tornerio.app.exlib.span.PressableClickableSpan;
import com.tornerio.app.phone.R;

class LinkSpan extends PressableClickableSpan {

  final PostFeedAdapter renderer;

  public LinkSpan(PostFeedAdapter renderer) {
    super(
        renderer.context.getResources().getColor(R.color.warm_grey_161),
        renderer.context.getResources().getColor(R.color.brownish_grey),
        renderer.context.getResources().getColor(R.color.line_grey));
    this.renderer = renderer;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
  }

  @Override
  public void onClick(View v) {
    // no - op , will be overriden
  }
}
