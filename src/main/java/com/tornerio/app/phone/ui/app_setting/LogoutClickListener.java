/*
 * Asks the user to confirm logout. No just closes the dialog, while Yes hands off to
 * LogoutConfirmListener, which runs the actual logout steps.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tornerio.app.phone.R;

class LogoutClickListener implements View.OnClickListener {
    final AppSettingsListFragment fragment;

    LogoutClickListener(AppSettingsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogInterface.OnClickListener listener = new LogoutConfirmListener(
                this);

        // The dialog is not cancelable, so Back or an outside tap cannot dismiss it; the user must
        // choose Yes or No.
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity(),
                AlertDialog.THEME_HOLO_LIGHT).setMessage(R.string.message_logout_confirm).setCancelable(false)
                .setIcon(null).setNegativeButton(R.string.label_global_no, null)
                .setPositiveButton(R.string.label_global_yes, listener).create();

        // make the confirmation dialog slightly translucent
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Alpha runs from 0 to 1, where 1 is fully opaque.
        lp.alpha = 0.8f;
        dialog.show();
    }
}
