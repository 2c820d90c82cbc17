/*
 * Closes the dialog that reports the promotion result when its OK button is pressed, and does
 * nothing else.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.content.DialogInterface;

class PromoteResultListener implements DialogInterface.OnClickListener {
    final PromoteWallTask task;

    PromoteResultListener(PromoteWallTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
