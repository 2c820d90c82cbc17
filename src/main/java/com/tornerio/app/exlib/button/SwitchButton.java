/*
 * A two-state TextButton that keeps separate on and off sets of label, text colour, background and
 * click listener, and shows the set matching checked. Every setter stores its value and then calls
 * refreshView, which pushes the current set onto the inner text view through the TextButton
 * setters. After any setter, the display therefore matches the latest state and style. The button
 * starts unchecked, so the off set is the one refreshView applies first.
 */
package com.tornerio.app.exlib.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tornerio.app.exlib.ColorIds;
import com.tornerio.app.exlib.DrawableRes;
import com.tornerio.app.exlib.LayoutRes;

public class SwitchButton extends TextButton {

    boolean checked = false;

    /**
     * Field initializers run after TextButton's constructor returns, so these defaults are not yet
     * set while that constructor runs; inflateLayout does not depend on them.
     */
    int onColor = getResources().getColor(ColorIds.line_grey);
    Drawable onBackground = getResources().getDrawable(DrawableRes.selector_switch_button_on);
    String onLabel;
    OnClickListener onClickListener;

    int offColor = getResources().getColor(ColorIds.brownish_grey);
    Drawable offBackground = getResources().getDrawable(DrawableRes.selector_switch_button_off);
    String offLabel;
    OnClickListener offClickListener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateLayout() {
        // Called from TextButton's constructor, so it inflates view_switch_button in place of
        // view_text_button before the text view is looked up.
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_switch_button, this);
    }

    public void setCurrentState(boolean state) {
        this.checked = state;

        refreshView();
    }

    public boolean isChecked() {
        return checked;
    }

    public void toggle() {
        checked = !checked;

        refreshView();
    }

    public void setOnStateStyle(String label, int labelColor, Drawable background) {
        if (!TextUtils.isEmpty(label)) {
            onLabel = label;
        }

        // A value of -1, which as an ARGB int is opaque white, means keep the current colour;
        // likewise, an empty label or a null background keeps the earlier value.
        if (labelColor != -1) {
            onColor = labelColor;
        }

        if (null != background) {
            onBackground = background;
        }

        refreshView();
    }

    public void setStateOnClick(OnClickListener listener) {
        onClickListener = listener;

        refreshView();
    }

    public void setOffStateStyle(String label, int labelColor, Drawable background) {
        if (!TextUtils.isEmpty(label)) {
            offLabel = label;
        }

        if (labelColor != -1) {
            offColor = labelColor;
        }

        if (null != background) {
            offBackground = background;
        }

        refreshView();
    }

    public void setStateOffClick(OnClickListener listener) {
        offClickListener = listener;

        refreshView();
    }

    public void refreshView() {
        if (checked) {
            setButtonText(onLabel);
            setButtonTextColor(onColor);
            setButtonBackground(onBackground);
            // The click listener switches with the state, so on and off taps can trigger different
            // actions.
            setButtonClick(onClickListener);
        } else {
            setButtonText(offLabel);
            setButtonTextColor(offColor);
            setButtonBackground(offBackground);
            setButtonClick(offClickListener);
        }
    }
}
