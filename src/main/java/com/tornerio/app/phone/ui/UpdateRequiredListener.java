package com.tornerio.app.phone.ui;

import android.content.DialogInterface;

/**
 * "Update now" of the forced update dialog: opens the store page and closes the app's main screen,
 * since this version may not be used any more.
 */
class UpdateRequiredListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

    UpdateRequiredListener(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateDialogListener.openStorePage(task.activity);
        task.activity.finish();
    }
}
