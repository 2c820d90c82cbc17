/*
 * Positive-button handler for the email dialog: it reads the typed email and starts
 * CheckEmailConflictTask for it on the thread pool, with no format check here.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;

class EmailSaveListener implements DialogInterface.OnClickListener {
    final EmailClickListener listener;
    final EditText input;

    EmailSaveListener(EmailClickListener listener, EditText input) {
        this.listener = listener;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read only when Set is pressed, so it holds whatever the user typed, including empty
        // text.
        String email = input.getText().toString();
        CheckEmailConflictTask emailTask = new CheckEmailConflictTask(
                listener.fragment, email);
        emailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
