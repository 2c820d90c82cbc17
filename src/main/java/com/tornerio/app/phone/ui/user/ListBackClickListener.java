/*
 * Closes the user-list activity when its back control is tapped, then asks the runtime to run
 * garbage collection.
 */
package com.tornerio.app.phone.ui.user;

import android.view.View;

class ListBackClickListener implements View.OnClickListener {

    final UserListActivity activity;

    ListBackClickListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

        System.gc();
    }
}
