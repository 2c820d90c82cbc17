/*
 * Base span for tagged names inside a notification message: it draws the text bold with no
 * underline and, by itself, does nothing on click.
 */
package com.tornerio.app.phone.ui.user;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class BoldClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Left empty so subclasses supply the click behaviour.
     */
    @Override
    public void onClick(View widget) {

    }
}
