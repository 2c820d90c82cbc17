/*
 * Sends a new gender value to the server on a background thread behind a non-cancelable progress
 * dialog. On success, it stores the value in the fragment's profile and refreshes the gender row.
 */
package com.tornerio.app.phone.ui.user_setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class UpdateGenderTask extends AsyncTask<Integer, Void, Boolean> {

    final UserSettingFragment fragment;

    ProgressDialog progressDialog;

    int gender;

    UpdateGenderTask(UserSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(fragment.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Integer... params) {

        // The value is the picked dialog index, where 0 is female and 1 is male. It is kept so
        // onPostExecute stores what was sent.
        gender = params[0];

        // The gender goes as text in the sixth of eight updateProfile arguments, e.g. 1 becomes
        // "1", with null in the other slots.
        return new ApiClient(fragment.getActivity())
                .updateProfile(null, null, null, null, null, String.valueOf(gender), null, null);
    }

    @Override
    protected void onPostExecute(Boolean success) {

        progressDialog.dismiss();
        if (success) {
            fragment.profile.setGender(gender);
            fragment.setGenderContent(fragment.getGenderLabel());
        }
    }

}
