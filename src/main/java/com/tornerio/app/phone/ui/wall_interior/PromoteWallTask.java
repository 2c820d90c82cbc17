/*
 * Asks the server to promote a wall in the background, showing a progress dialog that cannot be
 * cancelled while the request runs. Afterwards it shows an alert that reports either success or a
 * generic error. The first parameter is the wall id.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class PromoteWallTask extends AsyncTask {
    final WallFragment fragment;
    /**
     * Built in the constructor, so it already exists when onPreExecute shows it on the main
     * thread.
     */
    ProgressDialog progressDialog;

    PromoteWallTask(WallFragment fragment) {
        this.fragment = fragment;
        progressDialog = new ProgressDialog(fragment.context, R.style.TransparentProgressDialog);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The parameters arrive as Object[]. The cast holds because the caller passes a String[].
        return promoteWall((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected Boolean promoteWall(String... params) {
        return new ApiClient(fragment.context).promoteWall(params[0]);
    }

    protected void showResult(Boolean isSuccess) {
        super.onPostExecute(isSuccess);
        progressDialog.dismiss();
        AlertDialog dialog = new AlertDialog.Builder(fragment.context)
                .setPositiveButton(R.string.label_global_ok, new PromoteResultListener(this))
                .create();
        // isSuccess is unboxed here, so a null result from the API client would throw.
        if (isSuccess) {
            dialog.setMessage(fragment.getString(R.string.wall_fragment_promote_wall_success));
        } else {
            dialog.setMessage(fragment.getString(R.string.message_error_UnknownError));
        }
        dialog.show();
    }
}
