/*
 * Pairs one hashtag's display text with its click span, so the hashtag text builder can find that
 * text and attach the span to it.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.text.style.ClickableSpan;

public class HashtagItem {
    private String text;
    private ColorLinkSpan span;

    public HashtagItem(String text, ColorLinkSpan span) {
        this.text = text;
        this.span = span;
    }

    public String getText() {
        return text;
    }

    public ClickableSpan getSpan() {
        return span;
    }
}
