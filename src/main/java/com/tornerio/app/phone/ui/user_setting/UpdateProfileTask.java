/*
 * Sends profile changes to the server on a background thread and, on success, copies each
 * non-empty value into the fragment's profile and its on-screen row. The progress dialog is shown
 * in the constructor rather than in onPreExecute, so the task must be built on the main thread and
 * executed right after. handleResult dismisses it. Callers pass null for fields they leave alone,
 * as CheckUsernameTask does with everything but the username.
 */
package com.tornerio.app.phone.ui.user_setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class UpdateProfileTask extends AsyncTask<Void, Integer, Boolean> {
    ProgressDialog progressDialog;

    final UserSettingFragment owner;

    String displayName;

    String userName;
    String greeting;
    String firstName;
    String lastName;

    @Override
    protected Boolean doInBackground(Void... params) {
        return sendUpdate(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    public UpdateProfileTask(UserSettingFragment owner, String displayName, String userName, String greeting, String firstName, String lastName) {

        this.owner = owner;

        // Shown at construction time, and handleResult is the only place it is dismissed.
        progressDialog = new ProgressDialog(owner.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();

        this.displayName = displayName;
        // On success, the user name is stored through setUserName and shown in the username row.
        this.userName = userName;
        this.greeting = greeting;
        this.firstName = firstName;
        this.lastName = lastName;

    }

    protected Boolean sendUpdate(Void... params) {
        ApiClient client = new ApiClient(owner.getActivity());
        // The last three arguments are always null here.
        return client.updateProfile(displayName, userName, greeting, firstName, lastName, null, null, null);
    }

    protected void handleResult(Boolean result) {
        progressDialog.dismiss();
        // On false, nothing is saved or shown beyond closing the dialog.
        if (result) {
            // Null or empty fields are skipped, so a username-only update leaves the display name,
            // greeting and names as they were. Each field is written through profile first, and
            // the row is then filled from the profile getter.
            if (!TextUtils.isEmpty(displayName)) {
                owner.profile.setDisplayName(displayName);
                owner.setDisplayNameContent(owner.profile.getDisplayName());
            }
            if (!TextUtils.isEmpty(userName)) {
                owner.profile.setUserName(userName);
                // For example, "jdoe" is stored as is and displayed as "@jdoe".
                owner.setUsernameContent("@" + owner.profile.getUserName());
            }
            if (!TextUtils.isEmpty(greeting)) {
                owner.profile.setGreeting(greeting);
                owner.setGreetingContent(owner.profile.getGreeting());
            }
            if (!TextUtils.isEmpty(firstName)) {
                owner.profile.setFirstName(firstName);
                owner.setFirstNameContent(owner.profile.getFirstName());
            }
            if (!TextUtils.isEmpty(lastName)) {
                owner.profile.setLastName(lastName);
                owner.setLastNameContent(owner.profile.getLastName());
            }
        }
    }
}
