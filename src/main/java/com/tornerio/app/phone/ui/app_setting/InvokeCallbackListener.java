/*
 * Forwards the QR code row tap to the fragment's callback, which is the host activity while
 * attached and a no-op otherwise.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.view.View;

class InvokeCallbackListener implements View.OnClickListener {
    final AppSettingsListFragment fragment;

    InvokeCallbackListener(AppSettingsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onAction();
    }
}
