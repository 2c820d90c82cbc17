/*
 * Runs the confirmed logout. It signs out of Facebook when that login was used, then either
 * unregisters through GcmManager first or goes straight to the fragment's logout.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.content.DialogInterface;

import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.service.GcmManager;
import com.facebook.login.LoginManager;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener parentListener;

    LogoutConfirmListener(LogoutClickListener listener) {
        super();
        this.parentListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (AppPreferences.isUseFacebook(parentListener.fragment.getActivity())) {
            LoginManager.getInstance().logOut();
        }

        // The callback calls logout on success and on failure alike, so the session check still
        // runs if unregistering fails.
        LogoutServiceCallback classCallback = new LogoutServiceCallback(this);
        if (AppPreferences.isGcmRegistered(parentListener.fragment.getActivity()))
            GcmManager.unregister(parentListener.fragment.getContext(), classCallback);
        else
            parentListener.fragment.logout();
    }
}
