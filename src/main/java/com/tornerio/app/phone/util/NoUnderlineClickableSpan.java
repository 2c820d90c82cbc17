/*
 * A ClickableSpan drawn bold without underline. Not calling super leaves out the link color, and
 * clicking does nothing unless a subclass overrides onClick.
 */
package com.tornerio.app.phone.util;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onClick(View widget) {

    }
}
