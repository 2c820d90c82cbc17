/*
 * A ToggleButton subclass that can only be created with an AttributeSet, as when inflated from
 * XML; its toggle override ends by calling the normal ToggleButton toggle.
 */
package com.tornerio.app.exlib.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class StatesButton extends ToggleButton {

    public StatesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes an explicit default style attribute.
     */
    public StatesButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        if (isChecked()) {

        }

        super.toggle();
    }
}
