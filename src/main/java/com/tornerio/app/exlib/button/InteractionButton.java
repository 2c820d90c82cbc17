/*
 * Builds an icon-and-label button on a RelativeLayout that can optionally act as a two-state
 * toggle. initView inflates the layout, binds both views and, when attributes exist, applies the
 * background, label, icon and colours, tinting the icon with the label colour. When withState is
 * true, performClick and setState flip state, and refreshState swaps in the per-state drawable and
 * colour. When withState is false, state changes are ignored and getState always reports false.
 */
package com.tornerio.app.exlib.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class InteractionButton extends RelativeLayout {
    private static final String logTag = ELibsLog.getLogTag(InteractionButton.class);
    ImageView iconView;
    TextView labelView;
    /**
     * Gates all state behaviour; it is set only from the withState attribute, so a button built
     * without attributes never toggles.
     */
    boolean withState = false;
    boolean state = false;
    Drawable onStateDrawable = null;
    Drawable offStateDrawable = null;
    int onStateColor = android.R.color.black;
    int offStateColor = android.R.color.black;

    public InteractionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public InteractionButton(Context context) {
        this(context, null);
    }

    void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutRes.view_interaction_button, this, true);
        iconView = (ImageView) findViewById(ResourceIds.id_interaction_image);
        labelView = (TextView) findViewById(ResourceIds.id_interaction_label);

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.InteractionButton, 0, 0);
            try {
                Drawable bgDrawable = typedArray.getDrawable(Styleable.InteractionButton_interactButtonBackground);
                String title = typedArray.getString(Styleable.InteractionButton_label);
                int labelColor = typedArray.getColor(Styleable.InteractionButton_labelColor, Color.WHITE);
                Drawable iconDrawable = typedArray.getDrawable(Styleable.InteractionButton_iconDrawable);
                withState = typedArray.getBoolean(Styleable.InteractionButton_withState, false);
                state = typedArray.getBoolean(Styleable.InteractionButton_initState, false);
                onStateDrawable = typedArray.getDrawable(Styleable.InteractionButton_onStateDrawable);
                offStateDrawable = typedArray.getDrawable(Styleable.InteractionButton_offStateDrawable);
                onStateColor = typedArray.getColor(Styleable.InteractionButton_onStateColorFilter, Color.BLACK);
                offStateColor = typedArray.getColor(Styleable.InteractionButton_offStateColorFilter, Color.BLACK);

                labelView.setText(title);
                labelView.setTextColor(labelColor);
                iconView.setImageDrawable(iconDrawable);
                // The icon is tinted with the label colour first, so a stateful button without the
                // matching state drawable keeps this tint.
                iconView.setColorFilter(labelColor);
                setBackground(bgDrawable);
                if (withState) {
                    // Applies the initial state's drawable and colour before the first click.
                    refreshState();
                    if (state && null != onStateDrawable) {
                        labelView.setTextColor(onStateColor);
                    } else if (!state && null != offStateDrawable) {
                        labelView.setTextColor(offStateColor);
                    }
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    private void refreshState() {
        // Nothing changes for a state whose drawable is missing; for example, with only
        // offStateDrawable set, switching to on leaves the off icon and colour in place although
        // state is now true.
        if (null != onStateDrawable && state) {
            iconView.setImageDrawable(onStateDrawable);
            iconView.setColorFilter(onStateColor);
            labelView.setTextColor(onStateColor);
        } else if (null != offStateDrawable && !state) {
            iconView.setImageDrawable(offStateDrawable);
            iconView.setColorFilter(offStateColor);
            labelView.setTextColor(offStateColor);
        }
    }

    public void setLabel(int label) {
        labelView.setText(label);
    }

    public void setLabelColor(int color) {
        labelView.setTextColor(color);
    }

    public void setState(boolean state) {
        // Ignored for stateless buttons and when the value is unchanged, so no redundant refresh
        // runs.
        if (withState && this.state != state) {
            this.state = state;
            refreshState();
        }
    }

    public boolean getState() {
        // Returns false for stateless buttons even if state was set from the initState attribute.
        return withState && state;
    }

    @Override
    public boolean performClick() {
        // State is flipped and redrawn before super.performClick invokes the click listener, so a
        // listener calling getState sees the new value.
        if (withState) {
            state = !state;
            refreshState();
        }
        return super.performClick();
    }
}
