/*
 * Shows an image whose measured height is the measured width times a ratio, which defaults to 1
 * (square) and can be changed through the sizeRatio XML attribute.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    float aspectRatio = 1.0f;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, defStyle);
    }

    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.AspectRatioImageView, defStyle, 0);
            try {
                aspectRatio = a.getFloat(Styleables.AspectRatioImageView_sizeRatio, 1.0f);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ImageView measures first, so the width follows the parent's width spec and the drawable;
        // only the height is replaced afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A 200 px width with ratio 1.5 gives a 300 px height, set as is without checking it
        // against the parent's height spec.
        setMeasuredDimension(width, (int) (width * aspectRatio));
    }
}
