/*
 * Runs one image download off the UI thread for a MediaFragment and covers the screen with a
 * non-cancelable progress dialog while it runs. The background step passes the first URL to the
 * fragment's downloadImage. The resulting file path returns on the UI thread, where the dialog is
 * closed. For a non-empty path, the file is announced to the media scanner and a success alert is
 * shown.
 */
package com.tornerio.app.phone.ui.medias;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tornerio.app.phone.R;

import java.io.File;

class DownloadImageTask extends AsyncTask<String, Void, String> {
    final MediaFragment fragment;
    ProgressDialog progressDialog;

    DownloadImageTask(MediaFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override protected void onPreExecute() {
        // onPreExecute runs on the UI thread just before the background step, so the dialog is
        // visible for the whole download.
        progressDialog = new ProgressDialog(fragment.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override protected String doInBackground(String... params) {
        return downloadInBackground(params);
    }

    @Override protected void onPostExecute(String result) {
        showDownloadResult(result);
    }

    protected String downloadInBackground(String... params) {
        return fragment.downloadImage(params[0]);
    }

    protected void showDownloadResult(String result) {
        progressDialog.dismiss();
        // A null or empty path means the download failed, so nothing is scanned and no alert
        // appears; the dialog is dismissed in both cases.
        if (!TextUtils.isEmpty(result)) {
            final Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(new File(result)));
            if (fragment.activity != null) {

                fragment.activity.sendBroadcast(scanIntent);

                new AlertDialog.Builder(fragment.activity)
                        .setTitle(R.string.label_global_congratulate)
                        .setMessage(R.string.message_info_PhotoDownloaded)
                        .setPositiveButton(R.string.label_global_ok, null)
                        .setCancelable(false)
                        .show();
            }
        }
    }
}
