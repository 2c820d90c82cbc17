/*
 * Shows a prompt to rate the app. Rate now passes control to RateAppDialogListener, and Later just
 * closes the dialog without saving anything.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.view.View;

import com.tornerio.app.phone.R;

class RateAppListener implements View.OnClickListener {
    final AppSettingsListFragment fragment;

    RateAppListener(AppSettingsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelable by default, so Back dismisses it the same way as Later.
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.message_confirm_RateApp)
                .setPositiveButton(R.string.label_action_rate_now,
                        new RateAppDialogListener(this))
                .setNegativeButton(R.string.label_global_later, null).show();
    }
}
