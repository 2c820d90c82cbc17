/*
 * Fetches the current user's profile in the background and saves its fields into AppPreferences,
 * showing a non-cancelable progress dialog until it finishes. The context constructor starts the
 * task at once, passing the stored user id as the only parameter, which fetchUser reads as
 * params[0]. onPostExecute passes the result to onUserLoaded, and the protected fetchUser and
 * onUserLoaded methods are the steps a subclass can override.
 */
package com.tornerio.app.phone.ui.create_post;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tornerio.app.core.models.User;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;

public class LoadUserTask extends AsyncTask<String, Void, User> {

    protected ProgressDialog progressDialog;
    public Context context;

    public LoadUserTask(Context context) {
        this.context = context;
        // The task starts inside its own constructor, so the caller must not execute it again;
        // AsyncTask throws IllegalStateException on a second execute.
        executeOnExecutor(THREAD_POOL_EXECUTOR, AppPreferences.getUserId(context));
    }

    /**
     * This constructor neither sets context nor starts the task, so context must be assigned
     * before execution, since onPreExecute and fetchUser both use it.
     */
    public LoadUserTask(){ }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context, R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected User doInBackground(String... params) {
        return fetchUser(params);
    }

    @Override
    protected void onPostExecute(User user) {
        onUserLoaded(user);
    }

    protected User fetchUser(String... params) {
        ApiClient client = new ApiClient(context);
        return client.getUser(params[0]);
    }

    protected void onUserLoaded(User result) {
        super.onPostExecute(result);

        // A null user leaves every stored preference unchanged.
        if (result != null) {
            AppPreferences.setUserId(context, result.uid);
            AppPreferences.setDisplayName(context, result.display_name);
            AppPreferences.setEmail(context, result.email);
            AppPreferences.setGreeting(context, result.greeting);
            AppPreferences.setFirstName(context, result.first_name);
            AppPreferences.setLastName(context, result.last_name);
            AppPreferences.setGender(context, result.gender);
            AppPreferences.setBirthday(context, result.birthday);
            AppPreferences.setActivated(context, result.is_activated);

        }

        // The dialog is dismissed whether or not a user was loaded.
        progressDialog.dismiss();
    }

}
