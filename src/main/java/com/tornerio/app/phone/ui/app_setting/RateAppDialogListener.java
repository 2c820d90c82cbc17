/*
 * Handles the Rate now choice. It opens this app's page in a store app through a market URI, or
 * shows an error dialog when no installed activity can handle that URI.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tornerio.app.phone.R;

class RateAppDialogListener implements DialogInterface.OnClickListener {
    final RateAppListener parentListener;

    RateAppDialogListener(RateAppListener listener) {
        super();
        this.parentListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id="
                        + parentListener.fragment.getActivity().getPackageName()));
        // Checking first avoids the ActivityNotFoundException that startActivity would throw when
        // nothing handles the intent.
        if (parentListener.fragment.getActivity().getPackageManager()
                .queryIntentActivities(i, 0).size() > 0) {
            parentListener.fragment.startActivity(i);
        } else {
            new AlertDialog.Builder(parentListener.fragment.getActivity())
                    .setTitle(R.string.dialog_header_error)
                    .setMessage(R.string.message_error_RateAppError)
                    .setPositiveButton(R.string.label_global_ok, null)
                    .setCancelable(false).show();
        }
    }
}
