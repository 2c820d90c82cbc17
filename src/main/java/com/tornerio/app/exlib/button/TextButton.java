/*
 * A FrameLayout holding one TextView that acts as a button, configured from XML attributes for
 * text, colour, size and background. The constructor calls inflateLayout, which subclasses
 * override to supply a different layout, and then looks up the text view by the button_text id, so
 * any replacement layout must contain a TextView with that id. Before reading attributes, it caps
 * the text width to the screen width minus two spacing dimensions. The public setters all forward
 * to textView, including the click listener and tag, so clicks land on the text view rather than
 * the frame.
 */
package com.tornerio.app.exlib.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ColorIds;
import com.tornerio.app.exlib.DimenResources;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class TextButton extends FrameLayout {

    protected TextView textView;

    public TextButton(Context context) {
        this(context, null);
    }

    public TextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        textView = (TextView) findViewById(ResourceIds.button_text);

        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // For example, a 1080-pixel-wide display with 48 px of horizontal padding and a 16 px
        // margin gives a maximum width of 1016 px.
        int maxWidth = point.x -
                getResources().getDimensionPixelOffset(DimenResources.post_hashtags_padding_horizontal) -
                getResources().getDimensionPixelOffset(DimenResources.hashtag_button_margin);
        textView.setMaxWidth(maxWidth);

        // Uses the theme's obtainStyledAttributes with no default style attribute or resource, so
        // values come only from the XML attributes and the theme.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.TextButton, 0, 0);
        try {
            textView.setText(typedArray.getString(Styleable.TextButton_buttonText));
            // The text colour falls back to the warm_grey_145 resource when buttonTextColor is
            // absent.
            textView.setTextColor(typedArray.getColor(Styleable.TextButton_buttonTextColor,
                    getResources().getColor(ColorIds.warm_grey_145)));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    typedArray.getDimension(Styleable.TextButton_buttonTextSize, -1)
            );
            textView.setBackground(typedArray.getDrawable(Styleable.TextButton_buttonBackground));
        } finally {
            typedArray.recycle();
        }
    }

    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_text_button, this);
    }

    public void setButtonPadding(int left, int top, int right, int bottom) {
        textView.setPadding(left, top, right, bottom);
    }

    public void setButtonText(String text) {
        textView.setText(text);
    }

    public void setButtonTextSize(int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setButtonTextStyle(int style) {
        textView.setTextAppearance(getContext(), style);
    }

    public void setButtonTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    public void setButtonTextColor(ColorStateList textColor) {
        textView.setTextColor(textColor);
    }

    public void setButtonBackground(Drawable drawable) {
        textView.setBackground(drawable);
    }

    public void setButtonClick(OnClickListener onClickListener) {
        textView.setOnClickListener(onClickListener);
    }

    public void setButtonClickTag(Object tag) {
        textView.setTag(tag);
    }

    /**
     * Sets both the listener and the tag in one call, so a shared listener can tell buttons apart
     * by reading the tag from the clicked view.
     */
    public void setButtonClickAndTag(OnClickListener onClickListener, Object tag) {
        textView.setOnClickListener(onClickListener);
        textView.setTag(tag);
    }

}
