/*
 * Opens a chooser of mail apps with a feedback subject already filled in, addressed through a
 * mailto URI.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final AppSettingsListFragment fragment;

    FeedbackClickListener(AppSettingsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail.
        Intent sendEmailIntent = new Intent(Intent.ACTION_SENDTO);
        Uri mailTo = Uri.fromParts("mailto", "service@mail.example", null);
        sendEmailIntent.setData(mailTo);
        sendEmailIntent.putExtra(Intent.EXTRA_SUBJECT,
                "feedback about Sample App Android (v2.0)");
        // The chooser wrapper asks the user to pick an app each time.
        fragment.startActivity(Intent.createChooser(sendEmailIntent, "Send feedback..."));
    }
}
