/*
 * Tracks the total finger travel on each axis since the last ACTION_DOWN and decides on each move
 * whether the list should intercept. Once horizontal travel exceeds vertical travel, it stops
 * intercepting and disables a parent SwipeRefreshLayout; every other event re-enables that parent
 * and falls back to ListView's normal interception.
 */
package com.tornerio.app.exlib.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that leaves mostly horizontal touch movement to its children and keeps a parent
 * SwipeRefreshLayout from reacting to it.
 */
public class NestedListView extends ListView {

    /**
     * Summed absolute travel per axis, reset on every ACTION_DOWN; lastX and lastY hold the
     * previous event position.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    private float lastX;
    private float lastY;

    public NestedListView(Context context) {
        super(context);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Absolute steps make back-and-forth motion still add up: moves of (5,1) then
                // (-4,2) give 9 horizontal and 3 vertical, which counts as horizontal.
                totalDeltaX += Math.abs(x - lastX);
                totalDeltaY += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // Equal totals take the vertical path.
                if (totalDeltaX > totalDeltaY) {
                    // Allow horizontal events.
                    // Prevent parent SwipeRefreshLayout from intercepting the event.
                    if (getParent() instanceof SwipeRefreshLayout) {
                        ((SwipeRefreshLayout) getParent()).setEnabled(false);
                    }
                    return false;
                }
                break;
        }
        // Reached on DOWN, UP, CANCEL and on moves that are not mostly horizontal, so the refresh
        // gesture is enabled again before the next decision.
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setEnabled(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

}
