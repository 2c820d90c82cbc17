/*
 * Closes the user-content activity when the action-bar back control is tapped.
 */
package com.tornerio.app.phone.ui.user;

import android.view.View;

class ContentBackClickListener implements View.OnClickListener {

    final UserContentActivity activity;

    ContentBackClickListener(UserContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
