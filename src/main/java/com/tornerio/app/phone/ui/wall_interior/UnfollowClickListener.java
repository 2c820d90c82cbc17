/*
 * Asks for confirmation before unfollowing, with the wall's title in the message. Yes hands off to
 * UnfollowConfirmListener, and cancel has no listener, so it only closes the dialog.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.app.AlertDialog;
import android.view.View;

import com.tornerio.app.phone.R;

class UnfollowClickListener implements View.OnClickListener {
    final WallFragment fragment;

    UnfollowClickListener(WallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(fragment.context)
                .setMessage(fragment.getString(R.string.message_confirm_Unfollow, fragment.wall.title))
                .setPositiveButton(R.string.label_global_yes, new UnfollowConfirmListener(this))
                .setNegativeButton(R.string.label_global_cancel, null)
                .show();
    }
}
