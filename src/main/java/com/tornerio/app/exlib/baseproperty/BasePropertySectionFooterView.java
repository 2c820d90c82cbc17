/*
 * Shows a section footer made of one title text, set from the title XML attribute or through
 * setTitle. Each constructor inflates the layout and finds the title view first, so
 * applyAttributes and later setTitle calls have a view to write into.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BasePropertySectionFooterView extends FrameLayout {
    String title;

    TextView titleView;

    public BasePropertySectionFooterView(Context context) {
        super(context);
        initViews();
    }

    public BasePropertySectionFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs, 0);
    }

    public BasePropertySectionFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(attrs, defStyle);
    }

    /**
     * Overridable so a subclass can supply a different footer layout, provided it contains the
     * section title id.
     */
    protected int getLayout() {
        return Layouts.base_property_section_footer_view;
    }

    protected void initViews() {
        try {
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {}
        titleView = (TextView) findViewById(ViewResourceIds.base_property_section_title);
    }

    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.BasePropertySectionFooterView, defStyle, 0);
            try {
                setTitle(a.getString(Styleables.BasePropertySectionFooterView_title));
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * The field records the last title passed, null included; for null the view shows empty text.
     */
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
    }
}
