/*
 * Confirms from a fresh user load that the account is activated before opening the post editor.
 * The constructor stores its inputs and immediately runs LoadUserTask's background load for the
 * stored user id. When the user arrives, an inactive account gets a dialog that can open the
 * account settings screen. An active one gets a tracked click, and the editor Intent is started
 * for a result through the owning fragment.
 */
package com.tornerio.app.phone.ui.wall;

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

class ActivationCheckTask extends LoadUserTask {

    final WallListFragment owner;

    /**
     * Prepared by the caller and started only if the loaded user is activated.
     */
    Intent intent;
    /**
     * Used as the source of the analytics click.
     */
    String source;

    @Override
    protected void onPostExecute(User result) {
        onUserLoaded(result);
    }

    public ActivationCheckTask(WallListFragment owner, Context context, Intent intent, String source) {
        super();
        this.owner = owner;
        // The context field is inherited from LoadUserTask and is used both for the dialog and for
        // the settings Intent.
        this.context = context;
        this.intent = intent;
        this.source = source;
        // This must come last because onUserLoaded reads the fields set above after the background
        // load. Callers construct the task and never call execute themselves.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, AppPreferences.getUserId(this.context));
    }

    @Override
    protected void onUserLoaded(User result) {
        super.onUserLoaded(result);
        // The decision uses the loaded user's is_activated value, not AppPreferences.isActivated.
        if (!result.is_activated) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.account_activated_dialog_title))
                    .setMessage(context.getResources().getString(R.string.account_activated_dialog_message))
                    .setPositiveButton(context.getResources().getString(R.string.account_activated_dialog_activate_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(context, APPSettingAccountActivity.class));
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.label_global_later), null)
                    .show();
        } else {
            Analytics.trackClick(source, "add_post", "wall_set_preview_item");
            // WallListFragment.onActivityResult checks for request code 0 to show its post-added
            // dialog.
            owner.startActivityForResult(intent, 0);
        }
    }
}
