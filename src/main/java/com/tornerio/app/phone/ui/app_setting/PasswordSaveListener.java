/*
 * Checks that the two password entries match before starting UpdateCredentialsTask with both of
 * them. A mismatch only shows a warning dialog and starts no task.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;

import com.tornerio.app.phone.R;

class PasswordSaveListener implements DialogInterface.OnClickListener {
    final PasswordClickListener listener;
    final EditText passwordInput;
    final EditText confirmInput;

    PasswordSaveListener(PasswordClickListener listener, EditText passwordInput, EditText confirmInput) {
        this.listener = listener;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String pwd = passwordInput.getText().toString();
        String confirm = confirmInput.getText().toString();
        // This is an exact, case-sensitive String.equals: "abc" and "ABC" fail, while two empty
        // fields count as equal and still start the task.
        if (pwd.equals(confirm)) {
            UpdateCredentialsTask credentialsTask = new UpdateCredentialsTask(
                    listener.fragment, pwd, confirm);
            credentialsTask
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // The dialog that held the inputs has already closed, so the user has to reopen it and
            // type both values again.
            new AlertDialog.Builder(listener.fragment.getActivity())
                    .setTitle(listener.fragment.getResources().getString(R.string.label_global_warning))
                    .setMessage(
                            listener.fragment
                                    .getResources()
                                    .getString(R.string.label_setting_password_inconsistent))
                    .setPositiveButton(R.string.label_global_ok, null).show();
        }

    }
}
