/*
 * Pairs a piece of text with the LinkSpan that makes it tappable. getSpan returns that span typed
 * as a plain ClickableSpan.
 */
package com.tornerio.app.phone.ui.feed;

import android.text.style.ClickableSpan;

public class TextSpan {

    private String text;
    private LinkSpan span;

    public TextSpan(String text, LinkSpan span) {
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
