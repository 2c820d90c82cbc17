/*
 * Presets a SwitchButton for following. The two-argument constructor installs the follow labels,
 * with grey text and the on-background for the on state, and brand-red text and the off-background
 * for the off state. The one-argument constructor applies none of this and keeps SwitchButton's
 * defaults.
 */
package com.tornerio.app.exlib.button;

import android.content.Context;
import android.util.AttributeSet;

import com.tornerio.app.exlib.ColorIds;
import com.tornerio.app.exlib.DrawableRes;
import com.tornerio.app.exlib.StringResources;

public class FollowButton extends SwitchButton {

    public FollowButton(Context context) {
        super(context);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnStateStyle(getResources().getString(StringResources.state_follow_on),
                getResources().getColor(ColorIds.warm_grey_161),
                getResources().getDrawable(DrawableRes.selector_follow_button_on)
        );

        setOffStateStyle(getResources().getString(StringResources.state_follow_off),
                getResources().getColor(ColorIds.base_app_brand_red),
                getResources().getDrawable(DrawableRes.selector_follow_button_off)
        );
    }
}
