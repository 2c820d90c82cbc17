package com.tornerio.app.phone.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the forced update dialog (which cannot be cancelled) closes the dialog and the main
 * screen. Other keys go on to the dialog.
 */
class KeyDismissListener implements DialogInterface.OnKeyListener {
    final VersionCheckTask task;

    KeyDismissListener(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            task.activity.finish();
            return true;
        }
        return false;
    }
}
