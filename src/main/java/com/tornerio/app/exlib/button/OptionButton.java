/*
 * A TextView whose padding and text size are taken from dimension resources in the constructor,
 * after the superclass has processed any XML attributes. As a result, these values override any
 * padding or text size given in XML or a style.
 */
package com.tornerio.app.exlib.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.tornerio.app.exlib.DimenResources;

public class OptionButton extends TextView {
    public OptionButton(Context context) {
        this(context, null);
    }

    public OptionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPadding(getResources().getDimensionPixelOffset(DimenResources.categories_option_button_padding),
                getResources().getDimensionPixelOffset(DimenResources.categories_option_button_padding),
                getResources().getDimensionPixelOffset(DimenResources.categories_option_button_padding),
                getResources().getDimensionPixelOffset(DimenResources.categories_option_button_padding)
        );
        // The size is passed in COMPLEX_UNIT_PX because getDimensionPixelOffset has already
        // converted it to pixels; the default sp unit would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelOffset(DimenResources.categories_option_button_text_size));
    }
}
