/*
 * Builds a clickable button from an inflated layout that holds a title text and an optional icon,
 * styled from XML attributes for the title, icon visibility and image, background and title
 * colour. Each constructor inflates and finds the children before applying attributes, because the
 * setters write straight into those views. Once a click listener is set, the button claims every
 * touch, so a press anywhere on it, including on the title or icon, reaches that listener.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseCorneredButton extends FrameLayout {
    TextView titleView;
    ImageView iconView;
    OnClickListener clickListener;

    public BaseCorneredButton(Context context) {
        super(context);
        initViews();
    }

    public BaseCorneredButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs, 0);
    }

    public BaseCorneredButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(attrs, defStyle);
    }

    protected int getLayout() {
        return Layouts.base_cornered_button;
    }

    protected void initViews() {
        // Inflates into this frame itself, so the title and icon ids below are found among its own
        // children.
        inflate(getContext(), getLayout(), this);
        titleView = (TextView) findViewById(ViewResourceIds.base_cornered_button_title);
        iconView = (ImageView) findViewById(ViewResourceIds.base_cornered_button_image);
    }

    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.BaseCorneredButton, defStyle, 0);
            try {
                // Only views built with attributes are made clickable here; setting a click
                // listener also makes the view clickable.
                setClickable(true);

                setTitle(a.getString(Styleables.BaseCorneredButton_buttonTitle));

                boolean hasImage = a.getBoolean(Styleables.BaseCorneredButton_haveImage, false);

                if (hasImage) {
                    iconView.setVisibility(VISIBLE);
                } else {
                    iconView.setVisibility(GONE);
                }

                // -1 marks "no icon given". The icon's visibility is set separately by haveImage,
                // so an image can be loaded into an icon that stays hidden.
                int imageResourceID = a.getInt(Styleables.BaseCorneredButton_imageResourceID, -1);

                if (imageResourceID != -1) {
                    iconView.setImageResource(imageResourceID);
                }

                Drawable background = a.getDrawable(Styleables.BaseCorneredButton_corneredButtonBackground);

                // Without the attribute, the background already set on this view is kept.
                if (background != null) {
                    setBackground(background);
                }

                int titleColor = a.getColor(Styleables.BaseCorneredButton_titleColor, Color.WHITE);
                titleView.setTextColor(titleColor);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // Stored so onInterceptTouchEvent can tell whether to claim touches; passing null turns
        // that interception off again.
        this.clickListener = l;
    }

    // With a click listener set, the button takes all touches away from its children.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return clickListener != null;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setIconResourceID(Integer iconResourceID) {
        // The Integer is unboxed, so passing null throws a NullPointerException.
        iconView.setImageResource(iconResourceID);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

}
