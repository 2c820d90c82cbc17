/*
 * Continues logout after GcmManager.unregister finishes. Both outcomes call the fragment's logout,
 * reached through the confirm and click listeners.
 */
package com.tornerio.app.phone.ui.app_setting;

import com.tornerio.app.phone.service.GcmCallback;

class LogoutServiceCallback implements GcmCallback {
    final LogoutConfirmListener parentListener;

    LogoutServiceCallback(LogoutConfirmListener listener) {
        super();
        this.parentListener = listener;
    }

    @Override
    public void onSuccess() {
        parentListener.parentListener.fragment.logout();
    }

    @Override
    public void onFailure() {
        // A failed unregister does not block logout.
        parentListener.parentListener.fragment.logout();
    }
}
