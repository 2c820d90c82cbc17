package com.tornerio.app.phone.ui.user;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that draws no style change and does nothing on click, for subclasses to override
 * onClick.
 */
class NoOpClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {

    }

    @Override
    public void onClick(View widget) {

    }
}
