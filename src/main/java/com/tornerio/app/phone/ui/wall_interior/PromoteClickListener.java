/*
 * Closes the more menu and asks the user to confirm promoting the wall. One button starts the
 * promotion through PromoteNowListener and the other only closes the prompt.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.app.AlertDialog;
import android.view.View;

import com.tornerio.app.phone.R;

class PromoteClickListener implements View.OnClickListener {
    final WallFragment fragment;

    PromoteClickListener(WallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moreDialog.dismiss();
        // Promote now is placed on the negative button and later on the positive one, so the
        // button slots are the reverse of their usual meanings.
        AlertDialog dialog = new AlertDialog.Builder(fragment.context)
                .setTitle(fragment.getString(R.string.wall_fragment_promote_wall_dialog_title))
                .setMessage(fragment.getString(R.string.wall_fragment_promote_wall_dialog_description))
                .setNegativeButton(R.string.wall_fragment_promote_wall_now, new PromoteNowListener(this))
                .setPositiveButton(R.string.label_global_later, new PromoteLaterListener(this))
                .create();
        dialog.show();
    }
}
