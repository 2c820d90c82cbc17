/*
 * Clickable text span whose text and background colors switch between a normal and a pressed pair,
 * driven by a pressed flag that a touch handler sets.
 */
package com.tornerio.app.exlib.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class PressableClickableSpan extends ClickableSpan {

    private boolean pressed;
    private int normalColor;
    private int pressedColor;
    private int pressedBackgroundColor;

    public PressableClickableSpan(int normalColor, int pressedColor, int pressedBackgroundColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    public void setPressed(boolean pressed) {
        // Only stores the flag; the colors change the next time the text is drawn.
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(pressed ? pressedColor : normalColor);
        // When not pressed the background is painted white rather than left transparent.
        ds.bgColor = pressed ? pressedBackgroundColor : Color.WHITE;
        ds.setUnderlineText(false);
    }
}
