/*
 * ImageView that recolors its drawable from a ColorStateList, choosing the color that matches the
 * view's current state, such as pressed or selected. The list comes from an XML attribute or from
 * setColorFilter(ColorStateList). drawableStateChanged reapplies the matching color whenever the
 * state changes.
 */
package com.tornerio.app.exlib.composited;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tornerio.app.exlib.Styleable;

public class TintableImageView extends ImageView {

    /**
     * Null until an attribute or setColorFilter(ColorStateList) sets it, and no tint is applied
     * here while it is null.
     */
    private ColorStateList tintColorList;

    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyledAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyledAttributes(context, attrs, defStyle);
    }

    private void applyStyledAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.TintableImageView, defStyle, 0);
        tintColorList = a.getColorStateList(Styleable.TintableImageView_selectorTintColor);
        a.recycle();
        if (tintColorList != null) {
            updateColorFilter();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A stateless list has one color for every state, which was already applied, so it needs
        // no refresh.
        if (tintColorList != null && tintColorList.isStateful()) {
            updateColorFilter();
        }
    }

    public void setColorFilter(ColorStateList colorStateList) {
        this.tintColorList = colorStateList;
        // A state with no match in the list falls back to 0 as the color.
        super.setColorFilter(colorStateList.getColorForState(getDrawableState(), 0));
    }

    private void updateColorFilter() {
        setColorFilter(tintColorList.getColorForState(getDrawableState(), 0));
    }
}
