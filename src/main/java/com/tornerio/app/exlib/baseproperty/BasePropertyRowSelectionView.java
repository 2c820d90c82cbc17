/*
 * Shows a row with a title, content text and a check mark whose visibility is the row's selected
 * state. The constructors inflate the layout, find the three children and start unselected, then
 * apply XML attributes for the title, content, check image and selected flag. isSelected and
 * setSelected are overridden to read and toggle the check mark, so code that uses the standard
 * View selection calls drives the icon.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BasePropertyRowSelectionView extends RelativeLayout {
    String title;
    String contentString;

    TextView titleView;
    TextView contentView;
    ImageView checkView;

    public BasePropertyRowSelectionView(Context context) {
        super(context);
        initViews();
    }

    public BasePropertyRowSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs, 0);
    }

    public BasePropertyRowSelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(attrs, defStyle);
    }

    protected int getLayout() {
        return Layouts.base_property_row_selection_view;
    }

    protected void initViews() {
        try {
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {}
        titleView = (TextView) findViewById(ViewResourceIds.base_property_row_title);
        contentView = (TextView) findViewById(ViewResourceIds.base_property_row_content);
        checkView = (ImageView) findViewById(ViewResourceIds.base_property_row_check);
        // Puts the row in a known unselected state even when no attributes are given, as with the
        // one-argument constructor.
        setSelected(false);
    }

    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.BasePropertyRowSelectionView, defStyle, 0);
            try {
                setTitle(a.getString(Styleables.BasePropertyRowSelectionView_title));
                setContentString(a.getString(Styleables.BasePropertyRowSelectionView_contentString));
                // getResourceId falls back to the bundled check drawable when the attribute is
                // absent, so after XML inflation the check always has an image.
                setCheckView(a.getResourceId(Styleables.BasePropertyRowSelectionView_checkViewResourceID, Drawables.all_check_48dp));
                // Applied after the image, so the icon is already set when it is made visible.
                setSelected(a.getBoolean(Styleables.BasePropertyRowSelectionView_selected, false));
            } finally {
                a.recycle();
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
        contentView.setText(this.contentString);
    }

    public void setCheckView(Integer checkViewResourceID) {
        checkView.setImageResource(checkViewResourceID);
    }

    /**
     * The state is read from checkView's own visibility, so it does not depend on whether this row
     * or any ancestor is hidden or detached.
     */
    @Override
    public boolean isSelected() {
        return checkView.getVisibility() == VISIBLE;
    }

    /**
     * super.setSelected is never called, so the View's own selected flag and drawable state stay
     * as they were; only the check icon changes.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            checkView.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the check gives up its space in the row while
            // unselected.
            checkView.setVisibility(GONE);
        }
    }
}
