/*
 * Sends a new birthday to the server on a background thread while a non-cancelable progress dialog
 * covers the screen. On success, it stores the value in the fragment's profile and refreshes the
 * birthday row from it.
 */
package com.tornerio.app.phone.ui.user_setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

class UpdateBirthdayTask extends AsyncTask<Long, Void, Boolean> {

    final UserSettingFragment fragment;

    ProgressDialog progressDialog;

    long birthday;

    UpdateBirthdayTask(UserSettingFragment fragment) {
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
    protected Boolean doInBackground(Long... params) {

        // Only the first argument is read. It is kept in a field so that onPostExecute stores
        // exactly the value that was sent.
        birthday = params[0];

        // The birthday travels as decimal text in the seventh of eight updateProfile arguments,
        // e.g. 20011231 becomes "20011231", with null in all other slots.
        return new ApiClient(fragment.getActivity())
                .updateProfile(null, null, null, null, null, null, String.valueOf(birthday), null);
    }

    @Override
    protected void onPostExecute(Boolean success) {

        progressDialog.dismiss();
        if (success) {
            // The local profile changes only after the server reports success, so the label below
            // is built from the newly stored value.
            fragment.profile.setBirthday(birthday);
            LogUtils.logInfo(UserSettingFragment.TAG, "update birthday to :" + fragment.getBirthdayLabel());
            fragment.setBirthdayContent(fragment.getBirthdayLabel());
        }
    }
}
