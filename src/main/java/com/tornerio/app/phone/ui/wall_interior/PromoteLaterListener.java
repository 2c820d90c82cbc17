/*
 * Handles the later choice of the promote prompt by closing the dialog without starting any
 * request.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.content.DialogInterface;

class PromoteLaterListener implements DialogInterface.OnClickListener {
    final PromoteClickListener parent;

    PromoteLaterListener(PromoteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
