package com.tornerio.app.phone.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Update now" of the optional update dialog: opens the store page of this app when an installed
 * app handles it.
 */
class UpdateDialogListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

    UpdateDialogListener(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        openStorePage(task.activity);
    }

    /**
     * Checked first, because startActivity throws when no app handles the market scheme.
     */
    static void openStorePage(TabsActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            activity.startActivity(intent);
        }
    }
}
