/*
 * Closes the user-wall activity when its action-bar back control is tapped.
 */
package com.tornerio.app.phone.ui.user;

import android.view.View;

class WallBackClickListener implements View.OnClickListener {

    final UserWallActivity activity;

    WallBackClickListener(UserWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
