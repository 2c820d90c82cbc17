/*
 * Loads the current user in the background, then either asks them to activate their account or
 * opens the add-post screen. The constructor starts the load right away on the thread pool, using
 * the user id stored in AppPreferences. onPostExecute passes the result to onUserLoaded, which
 * runs the parent's handling first and then checks is_activated. Only an activated user is tracked
 * in analytics and sent to the host fragment's startActivityForResult with request code 2561.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.tornerio.app.core.models.User;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.app_setting.APPSettingAccountActivity;
import com.tornerio.app.phone.ui.create_post.LoadUserTask;

class AddPostTask extends LoadUserTask {

    final WallHostFragment fragment;
    Intent intent;
    String name;

    @Override
    protected void onPostExecute(User user) {
        onUserLoaded(user);
    }

    public AddPostTask(WallHostFragment fragment, Context context, Intent intent, String name) {
        this.fragment = fragment;
        this.context = context;
        this.intent = intent;
        this.name = name;

        // Building the object starts the task, and an AsyncTask runs only once, so callers must
        // not call execute on it again.
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppPreferences.getUserId(this.context)});
    }

    @Override
    protected void onUserLoaded(User user) {
        super.onUserLoaded(user);
        if (!user.is_activated) {
            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.account_activated_dialog_title))
                    .setMessage(context.getResources().getString(R.string.account_activated_dialog_message))
                    .setPositiveButton(context.getResources().getString(R.string.account_activated_dialog_activate_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The activate button only opens account settings; the add-post intent
                            // is not launched on this path.
                            context.startActivity(new Intent(context, APPSettingAccountActivity.class));
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.label_global_later), null)
                    .show();
        } else {
            Analytics.trackClick(fragment.screenName, "add_post", "action_bar");
            // The fragment itself starts the activity, so the result comes back to the fragment's
            // onActivityResult with code 2561.
            fragment.startActivityForResult(intent, 2561);
        }
    }

}
