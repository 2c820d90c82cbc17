/*
 * Extends the back-image bar with a text label whose color and clickability follow an enabled or
 * disabled state. The two state colors are stored through setColors and only painted when
 * applyEnabledState or applyDisabledState runs, so new colors show only after a state is applied
 * again.
 */
package com.tornerio.app.exlib.actionbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class LabelActionBar extends BackImageActionBar {
    private static final String TAG = ELibsLog.getLogTag(LabelActionBar.class);
    TextView label;
    /**
     * Colors painted by the apply methods; both default to black when read from attributes.
     */
    int enableColor;
    int disableColor;

    boolean enabled;

    public LabelActionBar(Context context) {
        super(context);
    }

    public LabelActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return LayoutRes.actionbar_label_next;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        label = (TextView) findViewById(ResourceIds.id_actionbar_next_label);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        super.applyAttributes(attrs, defStyle);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.LabelActionBar, defStyle, 0);
            try {
                setActionbarNextLabel(a.getString(Styleable.LabelActionBar_actionbarNextLabel));
                enableColor = a.getColor(Styleable.LabelActionBar_actionbarNextEnableColor, Color.BLACK);
                disableColor = a.getColor(Styleable.LabelActionBar_actionbarNextDisableColor, Color.BLACK);
                setColors(enableColor, disableColor);
                // Without the enabled attribute the label starts clickable and painted in
                // enableColor.
                enabled = a.getBoolean(Styleable.LabelActionBar_actionbarNextEnabled, true);
                if (enabled) applyEnabledState();
                else applyDisabledState();
                // A false visibility attribute uses INVISIBLE, keeping the label's space, whereas
                // hideActionbarNextAction uses GONE.
                setActionbarNextVisibility(a.getBoolean(Styleable.LabelActionBar_actionbarNextVisibility, true) ? VISIBLE : INVISIBLE);
            } finally {
                a.recycle();
            }
        }
    }

    /*************************************
     * Next action properties
     ************************************/
    public void setActionbarNextLabel(String labelText) {
        label.setText(labelText);
    }

    public void setActionbarNextLabel(int resId) {
        label.setText(resId);
    }

    /**
     * Applies the list at once; a later applyEnabledState or applyDisabledState replaces it with a
     * single stored color.
     */
    public void setActionbarNextColor(ColorStateList colors) {
        label.setTextColor(colors);
    }


    public void setActionbarNextColor(int color) {
        // Stores the same color for both states but does not repaint until a state is applied.
        setColors(color, color);
    }

    public void setColors(int enableColor, int disableColor) {
        this.enableColor = enableColor;
        this.disableColor = disableColor;
    }


    public void setNextActionLabelColorStateList(int listColor) {
        label.setTextColor(getResources().getColorStateList(listColor));
    }

    public void applyEnabledState() {
        label.setTextColor(enableColor);
        // Clickability follows the state, so a disabled label ignores taps while its listener
        // stays attached.
        label.setClickable(true);
    }

    public void applyDisabledState() {
        label.setTextColor(disableColor);
        label.setClickable(false);
    }

    public void setActionbarNextVisibility(int visibility) {
        label.setVisibility(visibility);
    }

    public void setActionbarNextActionClickListener(OnClickListener listener) {
        // setOnClickListener makes the view clickable, so the previous state is restored
        boolean isClickable = label.isClickable();
        label.setOnClickListener(listener);
        // A label in the disabled state therefore stays unclickable after a listener is attached.
        label.setClickable(isClickable);
    }

    public void performLabelClick() {
        // performClick calls the listener even when the label is not clickable, so this fires in
        // the disabled state too.
        label.performClick();
    }

    /**
     * On a sub-page the label leads back, so the previous image (which would leave the screen) is
     * hidden; restoreActionbarMainPage shows it again.
     */
    public void showActionbarSubpage() {
        hidePreviousAction();
    }

    /**
     * Same effect as initActionbarActions: both only show the previous image.
     */
    public void restoreActionbarMainPage() {
        showPreviousAction();
    }

    /**
     * Puts the bar in its main-page look: the previous action shows.
     */
    public void initActionbarActions() {
        showPreviousAction();
    }

    public void hideActionbarNextAction() {
        setActionbarNextVisibility(GONE);
    }
}
