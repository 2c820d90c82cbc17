/*
 * Two-button bar for finding friends. The constructor inflates the layout and then looks up the
 * nearby and scan buttons; after that, callers give each button a tag and share one click listener
 * between them.
 */
package com.tornerio.app.phone.ui.widget.social;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tornerio.app.exlib.button.IconTextCategoricalButton;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

public class FindFriendBar extends FrameLayout {

    private static final String TAG = LogUtils.getTagName(FindFriendBar.class);

    IconTextCategoricalButton nearbyButton;
    IconTextCategoricalButton scanButton;

    public FindFriendBar(Context context) {
        super(context);

        inflateLayout();
        bindViews();
    }

    void inflateLayout() {
        // An OutOfMemoryError is swallowed here, which leaves both buttons null. setTags and
        // setButtonClickListener skip the buttons when they are null.
        try {
            View.inflate(getContext(), R.layout.comp_find_friend_selectionbar, this);
        } catch (OutOfMemoryError e) {}
    }

    /**
     * Must run after inflateLayout, because before it the ids are not in the hierarchy and both
     * fields stay null.
     */
    void bindViews() {
        nearbyButton = (IconTextCategoricalButton) findViewById(R.id.id_find_friend_nearby);
        scanButton =  (IconTextCategoricalButton) findViewById(R.id.id_find_friend_scan);
    }

    /**
     * A shared listener can read these tags back from the clicked view with getTag to tell the two
     * buttons apart.
     */
    public void setTags(String nearbyTag, String scanTag) {
        if (nearbyButton != null) nearbyButton.setTag(nearbyTag);
        if (scanButton != null) scanButton.setTag(scanTag);
    }

    public void setButtonClickListener(OnClickListener listener) {
        if (nearbyButton != null) nearbyButton.setOnClickListener(listener);
        if (scanButton != null) scanButton.setOnClickListener(listener);
    }
}
