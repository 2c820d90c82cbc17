/*
 * Handles the session check started by logout. Success restarts the app at TabsActivity, failure
 * shows a network error toast, and the error, share and like hooks do nothing.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.content.Intent;
import android.widget.Toast;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.TaskCallback;
import com.tornerio.app.phone.ui.TabsActivity;

class LogoutTaskCallback implements TaskCallback {
    final AppSettingsListFragment fragment;

    LogoutTaskCallback(AppSettingsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(fragment.getActivity(), TabsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK together with CLEAR_TASK removes every activity in the old task, so Back cannot
        // return to the signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
        System.gc();
    }

    @Override
    public void onFailure() {
        // The user stays on the settings screen and sees a long toast.
        Toast.makeText(fragment.getActivity(),
                R.string.error_response_network_not_available_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String errorReason, String errorMessage) {

    }

    @Override
    public void onShared(String reason) {
    }

    @Override
    public void onLiked(int times) {
    }

}
