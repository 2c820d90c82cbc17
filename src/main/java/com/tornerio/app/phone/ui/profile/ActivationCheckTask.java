/*
 * Loads the current user through LoadUserTask and then gates post creation on activation. An
 * unactivated user gets a dialog whose positive button opens account settings and whose negative
 * button only closes it. An activated user is tracked as an add_post click and sent to
 * CreatePostActivityNew with request code 257. HomeFragment.onActivityResult reloads the feed for
 * that code when the result is RESULT_OK.
 */
package com.tornerio.app.phone.ui.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tornerio.app.core.models.User;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.app_setting.APPSettingAccountActivity;
import com.tornerio.app.phone.ui.create_post.CreatePostActivityNew;
import com.tornerio.app.phone.ui.create_post.LoadUserTask;

class ActivationCheckTask extends LoadUserTask {
    final HomeFragment homeFragment;

    public ActivationCheckTask(HomeFragment fragment, Context context) {
        super(context);
        homeFragment = fragment;
    }

    @Override
    protected void onPostExecute(User user) {
        // onPostExecute runs on the main thread and hands the user straight to onUserLoaded, where
        // the dialog and activity start happen.
        onUserLoaded(user);
    }

    @Override
    protected void onUserLoaded(User user) {
        // The parent's handling of the loaded user runs before the activation check.
        super.onUserLoaded(user);

        if (!user.is_activated)
            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.account_activated_dialog_title))
                    .setMessage(context.getResources().getString(R.string.account_activated_dialog_message))
                    .setPositiveButton(context.getResources().getString(R.string.account_activated_dialog_activate_now),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    homeFragment.startActivity(new Intent(homeFragment.getContext(), APPSettingAccountActivity.class));
                                }
                            })
                    .setNegativeButton(context.getResources().getString(R.string.label_global_later), null)
                    .show();
        else {
            Analytics.trackClick(homeFragment.screenName, "add_post", "action_bar");
            Intent intent = new Intent(homeFragment.getActivity(), CreatePostActivityNew.class);
            // The activity is started from the fragment, not the context, so the result comes back
            // to HomeFragment.onActivityResult under code 257.
            homeFragment.startActivityForResult(intent, 257);
        }
    }
}
