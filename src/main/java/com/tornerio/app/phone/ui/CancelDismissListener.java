package com.tornerio.app.phone.ui;

import android.content.DialogInterface;

/**
 * A cancelled forced update dialog closes the main screen.
 */
class CancelDismissListener implements DialogInterface.OnCancelListener {
    final VersionCheckTask task;

    CancelDismissListener(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.activity.finish();
    }
}
