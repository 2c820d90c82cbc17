/*
 * Click handler for activating the account, bound to an AppSettingFragment whose userSetting
 * supplies the email. Activation needs an email, so without one the user gets a warning dialog
 * instead of a background task.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.phone.R;

class ActivateAccountClickListener implements View.OnClickListener {
    final AppSettingFragment fragment;

    ActivateAccountClickListener(AppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats null and empty text alike, so either one shows the dialog. Its
        // OK button has a null listener and only dismisses it.
        if (TextUtils.isEmpty(fragment.userSetting.getEmail())) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(
                            fragment.getResources().getString(R.string.label_global_warning))
                    .setMessage(
                            fragment.getResources().getString(
                                    R.string.account_activated_dialog_set_email))
                    .setPositiveButton(
                            R.string.label_global_ok, null)
                    .show();
        } else {
            // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing
            // on the default serial executor.
            new ActivateAccountTask(fragment)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }
}
