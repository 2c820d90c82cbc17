/*
 * Shows a row with a single title, set from the title XML attribute or through setTitle.
 * Construction inflates the layout and finds the title view first, because applyAttributes and
 * setTitle both write to that view.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BasePropertyRowActionView extends RelativeLayout {
    String title;

    TextView titleView;

    public BasePropertyRowActionView(Context context) {
        super(context);
        initViews();
    }

    public BasePropertyRowActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs, 0);
    }

    public BasePropertyRowActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(attrs, defStyle);
    }

    /**
     * Overridable so a subclass can inflate a different layout; it is called from the
     * constructors, before any subclass field initializers run.
     */
    protected int getLayout() {
        return Layouts.base_property_row_action_view;
    }

    protected void initViews() {
        try {
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {}
        titleView = (TextView) findViewById(ViewResourceIds.base_property_row_title);
    }

    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.BasePropertyRowActionView, defStyle, 0);
            try {
                setTitle(a.getString(Styleables.BasePropertyRowActionView_title));
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Keeps the title in a field as well as in the view; the field holds the last value passed,
     * null included, and a null title shows as empty text.
     */
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
    }
}
