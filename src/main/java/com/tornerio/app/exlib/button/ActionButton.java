/*
 * Wraps a single Button from the item_pure_actionbutton layout in a FrameLayout so it can be
 * placed in XML with a label and a text colour. Every constructor funnels into the three-argument
 * one, which inflates the layout, looks up the inner button and only then reads attributes,
 * because applying the label and colour needs that button reference. The public setters all
 * forward straight to the inner button, so text, colour, background and click handling live on it
 * rather than on the frame.
 */
package com.tornerio.app.exlib.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tornerio.app.exlib.ColorIds;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class ActionButton extends FrameLayout {
    private static final String logTag = ELibsLog.getLogTag(ActionButton.class);

    protected Button button;

    public ActionButton(Context context) {
        this(context, null);
    }

    public ActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
        bindViews();
        // Attributes are read last; swapping this with bindViews would leave button null when
        // setText runs.
        applyAttributes(attrs, defStyleAttr);
    }

    int getLayout() {
        return LayoutRes.item_pure_actionbutton;
    }

    protected void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.ActionButton, defStyleAttr, 0);
            try {
                String label = typedArray.getString(Styleable.ActionButton_actionLabel);
                // Without a textColor attribute the label falls back to the brand red colour
                // resource.
                int color = typedArray.getColor(Styleable.ActionButton_textColor,
                        getResources().getColor(ColorIds.base_app_brand_red));

                setText(label);
                button.setTextColor(color);
            } finally {
                typedArray.recycle();
            }
        }
    }

    protected void inflateLayout() {
        try {
            // Passing this as the root attaches the inflated children directly to the frame, which
            // is what lets findViewById locate the button afterwards.
            View.inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {
//  ignore
        }
    }

    protected void bindViews() {
        button = (Button) findViewById(ResourceIds.id_button_actionbutton);
    }

    public void setText(String text) {
        button.setText(text);
    }

    public void setText(int textRes) {
        button.setText(textRes);
    }

    public void setButtonTextColor(int textColor) {
        button.setTextColor(textColor);
    }

    public void setButtonTextColor(ColorStateList textColor) {
        button.setTextColor(textColor);
    }

    public void setButtonBackground(Drawable drawable) {
        button.setBackground(drawable);
    }

    public void setClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
