/*
 * Once a user has been loaded, either asks to activate an unactivated account or goes straight to
 * post creation on the owning WallHashtagActivity. onPostExecute passes the loaded user to
 * onUserLoaded, which runs the base handling first and then branches on is_activated. The stored
 * activity is used both to open the account settings screen and to call startCreatePost.
 */
package com.tornerio.app.phone.ui.tag;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tornerio.app.core.models.User;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.app_setting.APPSettingAccountActivity;
import com.tornerio.app.phone.ui.create_post.LoadUserTask;

class AccountActivationCheck extends LoadUserTask {
    final WallHashtagActivity hashtagActivity;

    @Override
    protected void onPostExecute(User user) {
        onUserLoaded(user);
    }

    public AccountActivationCheck(WallHashtagActivity activity, Context context) {
        super(context);
        hashtagActivity = activity;
    }

    @Override
    protected void onUserLoaded(User user) {
        super.onUserLoaded(user);

        // Unactivated accounts get a dialog whose positive button opens APPSettingAccountActivity.
        // The "later" button has no listener, so it only dismisses the dialog.
        if (!user.is_activated) {
            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.account_activated_dialog_title))
                    .setMessage(context.getResources().getString(R.string.account_activated_dialog_message))
                    .setPositiveButton(context.getResources().getString(R.string.account_activated_dialog_activate_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hashtagActivity.startActivity(new Intent(hashtagActivity, APPSettingAccountActivity.class));
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.label_global_later), null)
                    .show();
        } else {
            hashtagActivity.startCreatePost();
        }
    }
}
