/*
 * Touch handling for TextViews that marks the PressableClickableSpan under the finger as pressed,
 * selects its text while held, and lets LinkMovementMethod perform the click only if the finger
 * lifts on the same span. The span touched at ACTION_DOWN is kept in a field between events.
 */
package com.tornerio.app.exlib.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanLinkMovementMethod extends LinkMovementMethod {

    private PressableClickableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpanAt(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            PressableClickableSpan touchedSpan = findSpanAt(widget, buffer, event);
            // Moving off the span, onto plain text or another span, cancels the press, so a later
            // lift does not click.
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                // The event is passed on only while a span is still pressed; LinkMovementMethod
                // clicks on ACTION_UP but not on ACTION_CANCEL.
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Every event is reported as handled.
        return true;
    }

    private PressableClickableSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        // Maps view coordinates to layout coordinates: a tap at x 50 with 16 px of total left
        // padding and no scroll lands at layout x 34.
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        PressableClickableSpan[] link = buffer.getSpans(off, off, PressableClickableSpan.class);
        PressableClickableSpan touchedSpan = null;
        if (link.length > 0)
            touchedSpan = link[0];

        return touchedSpan;
    }
}
