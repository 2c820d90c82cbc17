/*
 * Handles the promote-now choice by starting a PromoteWallTask on the thread pool with the wall's
 * id as its only parameter. It reaches the fragment through the parent click listener.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.content.DialogInterface;
import android.os.AsyncTask;

class PromoteNowListener implements DialogInterface.OnClickListener {
    final PromoteClickListener parent;

    PromoteNowListener(PromoteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new PromoteWallTask(parent.fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{parent.fragment.wall.getID()});
    }
}
