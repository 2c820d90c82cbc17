/*
 * Accepts a username only if every character is in a whitelist of letters, digits and a few
 * punctuation marks, then starts CheckUsernameConflictTask for it on the thread pool. Any other
 * input gets a warning dialog instead.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;

import com.tornerio.app.phone.R;

class UsernameSaveListener implements DialogInterface.OnClickListener {
    final UsernameClickListener listener;
    final EditText input;

    UsernameSaveListener(UsernameClickListener listener, EditText input) {
        this.listener = listener;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String username = input.getText().toString();
        // matches() must cover the whole string, so "john.doe" passes while "john doe" fails on
        // the space. Because of the * quantifier, an empty name also passes.
        if (username.matches("[a-zA-Z0-9-_.]*")) {
            CheckUsernameConflictTask usernameTask = new CheckUsernameConflictTask(
                    listener.fragment, username);
            usernameTask
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new AlertDialog.Builder(listener.fragment.getActivity())
                    .setTitle(
                            listener.fragment.getResources().getString(
                                    R.string.label_global_warning))
                    .setMessage(R.string.message_setting_alphanumeric_problem)
                    .setPositiveButton(
                            R.string.label_global_ok,
                            null).show();
        }
    }
}
