/*
 * Sends a wall invite for the activity's wallId and userIds off the main thread. The activity's
 * dialog 0 is shown in onPreExecute and dismissed in onInviteSent. On success a non-cancelable
 * dialog appears, and its OK button finishes the activity. On false or null only the progress
 * dialog goes away, and the user stays on the screen.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class InviteFriendsTask extends AsyncTask<Void, Void, Boolean> {

    final WallInviteFriendsActivity activity;

    InviteFriendsTask(WallInviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... args) {
        return sendInvite(args);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        onInviteSent(success);
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog(0);
    }

    protected Boolean sendInvite(Void... args) {
        ApiClient apiClient = new ApiClient(activity);
        return apiClient.sendWallInvite(activity.wallId, activity.userIds);
    }

    protected void onInviteSent(Boolean success) {
        activity.dismissDialog(0);

        // The null check comes first because unboxing a null Boolean would throw.
        if (success != null && success == true) {
            // Because the dialog cannot be cancelled, OK is the only way out, so success always
            // ends in finish().
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.label_global_congratulate)
                    .setMessage(R.string.label_InviteFriends_message_InviteSent)
                    .setPositiveButton(R.string.label_global_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            activity.finish();
                        }
                    })
                    .setCancelable(false)
                    .create().show();
        }
    }
}
