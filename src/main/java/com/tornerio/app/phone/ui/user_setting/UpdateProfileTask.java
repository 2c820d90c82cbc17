package com.tornerio.app.phone.ui.user_setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

/**
 * The dialog is shown in the constructor, so the task must be created on the UI thread.
 */
class UpdateProfileTask extends AsyncTask<Void, Integer, Boolean> {
    ProgressDialog progressDialog;

    final UserSettingFragment owner;

    String nickname;

    String gender;
    String birthday;
    String location;
    String bio;

    @Override
    protected Boolean doInBackground(Void... params) {
        return sendUpdate(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    public UpdateProfileTask(UserSettingFragment owner, String nickname, String username, String birthday, String location, String bio) {

        this.owner = owner;

        progressDialog = new ProgressDialog(owner.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();

        this.nickname = nickname;
        // The second argument is kept in gender and, on success, stored through setUserName and
        // shown in the username row.
        this.gender = username;
        this.birthday = birthday;
        this.location = location;
        this.bio = bio;

    }

    protected Boolean sendUpdate(Void... params) {
        ApiClient client = new ApiClient(owner.getActivity());
        // The three trailing nulls are passed for every update this task sends.
        return client.updateProfile(nickname, gender, birthday, location, bio, null, null, null);
    }

    protected void handleResult(Boolean result) {
        progressDialog.dismiss();
        // Unboxed directly, so a null result throws NullPointerException.
        if (result) {
            // Only non-empty values are applied locally, so null or "" means "leave this field
            // unchanged".
            if (!TextUtils.isEmpty(nickname)) {
                owner.profile.setDisplayName(nickname);
                owner.setDisplayNameContent(owner.profile.getDisplayName());
            }
            if (!TextUtils.isEmpty(gender)) {
                owner.profile.setUserName(gender);
                owner.setUsernameContent("@" + owner.profile.getUserName());
            }
            if (!TextUtils.isEmpty(birthday)) {
                owner.profile.setGreeting(birthday);
                owner.setGreetingContent(owner.profile.getGreeting());
            }
            if (!TextUtils.isEmpty(location)) {
                owner.profile.setFirstName(location);
                owner.setFirstNameContent(owner.profile.getFirstName());
            }
            if (!TextUtils.isEmpty(bio)) {
                owner.profile.setLastName(bio);
                owner.setLastNameContent(owner.profile.getLastName());
            }
        }
    }
}
