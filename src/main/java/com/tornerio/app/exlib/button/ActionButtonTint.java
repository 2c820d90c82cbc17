/*
 * Follows the same wrapper pattern as ActionButton but inflates item_tint_actionbutton and
 * defaults the label colour to white. Each constructor repeats the inflate, bind and apply
 * sequence itself rather than chaining. The one-argument form passes null attributes, so a view
 * built in code keeps whatever text and colour the layout gives it. It reads the ActionButton
 * styleable, so the same actionLabel and textColor attributes drive both classes. Only text and
 * click setters are exposed, so colour and background can be changed only through the button
 * field.
 */
package com.tornerio.app.exlib.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class ActionButtonTint extends FrameLayout {
    private static final String logTag = ELibsLog.getLogTag(ActionButtonTint.class);

    protected Button button;

    public ActionButtonTint(Context context) {
        super(context);
        inflateLayout();
        bindViews();
        applyAttributes(null, 0);
    }

    public ActionButtonTint(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        bindViews();
        applyAttributes(attrs, 0);
    }

    public ActionButtonTint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
        bindViews();
        applyAttributes(attrs, defStyleAttr);
    }

    int getLayout() {
        return LayoutRes.item_tint_actionbutton;
    }

    protected void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // Resolution draws on the XML attributes, then the style named by defStyleAttr; no
            // default style resource is passed.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.ActionButton, defStyleAttr, 0);

            try {
                String label = typedArray.getString(Styleable.ActionButton_actionLabel);
                // Any view inflated with attributes but no textColor gets white text, whatever the
                // layout sets.
                int color = typedArray.getColor(Styleable.ActionButton_textColor, Color.WHITE);

                setText(label);
                button.setTextColor(color);
            } finally {
                typedArray.recycle();
            }
        }
    }

    protected void inflateLayout() {
        try {
            View.inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {
//  ignore
        }
    }

    protected void bindViews() {
        // The inner button shares its id with ActionButton's layout, so both classes bind it the
        // same way.
        button = (Button) findViewById(ResourceIds.id_button_actionbutton);
    }

    public void setText(String text) {
        button.setText(text);
    }

    public void setText(int textRes) {
        button.setText(textRes);
    }

    public void setClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
