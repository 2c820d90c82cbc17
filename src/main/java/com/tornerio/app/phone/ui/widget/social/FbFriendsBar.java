/*
 * Variant of FbFriendsLayout that overrides only the inflate hook, so the base constructor
 * inflates the bar layout instead; bindAvatars then runs against that layout, so it must hold the
 * same three avatar ids.
 */
package com.tornerio.app.phone.ui.widget.social;

import android.content.Context;
import android.view.LayoutInflater;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

public class FbFriendsBar extends FbFriendsLayout {

    private static final String TAG = LogUtils.getTagName(FbFriendsBar.class);

    public FbFriendsBar(Context context) {
        super(context);
    }

    @Override
    protected void inflateLayout() {
        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.frame_discover_fb_friends_bar, this, true);
    }

}
