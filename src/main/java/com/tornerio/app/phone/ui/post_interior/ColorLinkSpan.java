/*
 * Click span for post text that takes its three colours from the host fragment's resources and
 * leaves drawing to the base class.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.text.TextPaint;
import android.view.View;

import com.tornerio.app.exlib.span.PressableClickableSpan;
import com.tornerio.app.phone.R;

class ColorLinkSpan  extends PressableClickableSpan {
    final PostFragment fragment;
    public ColorLinkSpan(PostFragment fragment)
    {
        // The fragment's context must already be set, because all three colours are read from its
        // resources during construction.
        super(fragment.context.getResources().getColor(R.color.warm_grey_161),fragment.context.getResources().getColor(R.color.brownish_grey),fragment.context.getResources().getColor(R.color.line_grey));
        this.fragment=fragment;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
    }

    @Override
    public void onClick(View widget) {

    }
}
