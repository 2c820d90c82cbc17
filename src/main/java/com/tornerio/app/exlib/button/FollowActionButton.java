/*
 * Wraps a ToggleButton that represents following or not following, and keeps that on/off value in
 * followState. setupViews binds the button, builds an internal listener that copies each checked
 * change into followState, and syncs the toggle with the current value. applyAttributes then sets
 * the height, the on/off labels and an optional dark colour theme. Every public setter except
 * setButtonTag acts only when the bound view is a ToggleButton, so a layout holding a plain Button
 * turns them into no-ops.
 */
package com.tornerio.app.exlib.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.tornerio.app.exlib.ColorIds;
import com.tornerio.app.exlib.CustomizedFrameComponent;
import com.tornerio.app.exlib.DimenResources;
import com.tornerio.app.exlib.DrawableRes;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class FollowActionButton extends CustomizedFrameComponent {
    private static final String logTag = ELibsLog.getLogTag(FollowActionButton.class);

    protected Button button;
    boolean followState = false;

    public FollowActionButton(Context context) {
        super(context);
    }

    public FollowActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return LayoutRes.item_actionbutton;
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.FollowActionButton, defStyleAttr, 0);

            try {
                // The height falls back to follow_action_button_height; getDimension returns
                // pixels, which setButtonHeight truncates to an int.
                float height = typedArray.getDimension(Styleable.FollowActionButton_layoutHeight,
                        getResources().getDimension(DimenResources.follow_action_button_height));
                String onLabel = typedArray.getString(Styleable.FollowActionButton_onStateLabel);
                String offLabel = typedArray.getString(Styleable.FollowActionButton_offStateLabel);

                setButtonHeight(height);
                setStateLabels(onLabel, offLabel);

                // Only the value 1 switches to the dark selector background and text colours; 0 or
                // any other value keeps the layout's look.
                int colorTheme = typedArray.getInt(Styleable.FollowActionButton_colorTheme, 0);
                if (colorTheme == 1 && button instanceof ToggleButton) {
                    ToggleButton toggleButton = (ToggleButton) button;
                    toggleButton.setBackgroundResource(DrawableRes.shape_selector_follow_dark);
                    toggleButton.setTextColor(getResources().getColorStateList(ColorIds.color_selector_follow_dark));
                }
            } catch (Exception e) {
                // Any exception while reading or applying attributes is logged at info level, and
                // the view keeps whatever was applied before the failure; the finally block still
                // recycles the array.
                Log.i(logTag, "get apply attrs error :" + e.getMessage());
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void setupViews() {
        button = (Button) findViewById(ResourceIds.id_button_actionbutton_togglebutton);
        // The listener is created before it is attached, so followState tracks user taps from the
        // first toggle onward.
        stateChangeListener = createStateChangeListener();

        if (null != button && button instanceof ToggleButton) {
            ((ToggleButton) button).setChecked(followState);
            ((ToggleButton) button).setOnCheckedChangeListener(stateChangeListener);
        }
    }

    public void setStateLabels(String onLabel, String offLabel) {
        // Sets both labels and then re-applies followState, so the shown text matches the current
        // state.
        if (button instanceof ToggleButton) {
            ((ToggleButton) button).setTextOn(onLabel);
            ((ToggleButton) button).setTextOff(offLabel);
            ((ToggleButton) button).setChecked(followState);
        }
    }

    public void setFollowState(boolean followState) {
        this.followState = followState;
        if (button instanceof ToggleButton) {
            ((ToggleButton) button).setChecked(this.followState);
        }
    }

    /**
     * Kept as a field so that the same instance is the one attached in setupViews.
     */
    CompoundButton.OnCheckedChangeListener stateChangeListener;

    private CompoundButton.OnCheckedChangeListener createStateChangeListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                followState = isChecked;
            }
        };
    }

    public void setFollowStateChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        // ToggleButton holds one checked-change listener, so installing another replaces the
        // internal one and followState stops following user taps; callers then need setFollowState
        // to keep it current.
        if (button instanceof ToggleButton) {
            ((ToggleButton) button).setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    public void setFollowStateClickListener(View.OnClickListener clickListener) {
        if (button instanceof ToggleButton) {
            button.setOnClickListener(clickListener);
        }
    }

    public void setButtonTag(Object tag) {
        if (null != button) {
            button.setTag(tag);
        }
    }

    public void setButtonHeight(float buttonHeight) {
        if (button instanceof ToggleButton) {
            ToggleButton toggleButton = (ToggleButton) button;
            ViewGroup.LayoutParams layoutParams = toggleButton.getLayoutParams();
            // The cast drops the fraction; for example, 40.7 pixels becomes 40.
            layoutParams.height = (int) buttonHeight;
            toggleButton.setLayoutParams(layoutParams);
        }
    }
}
