/*
 * Forces the frame and its children into a box whose height is a fixed multiple of the width it is
 * offered, with the multiple read from the sizeRatio XML attribute at inflation.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    float aspectRatio;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, defStyle);
    }

    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.AspectRatioFrameLayout, defStyle, 0);
            try {
                aspectRatio = a.getFloat(Styleables.AspectRatioFrameLayout_sizeRatio, 1.0f);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width times aspectRatio, truncated by the cast: a 301 px width with ratio 0.75
        // gives 225.75, so 225 px.
        int height = (int) (width * aspectRatio);
        // Both specs become EXACTLY, so the width mode and the whole incoming height spec are
        // dropped and children are measured against exactly this box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
