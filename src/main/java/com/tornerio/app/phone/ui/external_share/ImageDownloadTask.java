/*
 * Off the main thread, downloads the image through the activity's downloadImage and uploads the
 * saved file through ApiClient to get an image id. On the main thread it dismisses the progress
 * dialog and adds the image URL and id to shareIntent only when an id came back. In either case it
 * then starts the composer and finishes the activity.
 */
package com.tornerio.app.phone.ui.external_share;

import android.net.Uri;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;

class ImageDownloadTask extends AsyncTask<String, Void, String> {

    final ExternalShareUriActivity activity;

    ImageDownloadTask(ExternalShareUriActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String path = activity.downloadImage(params[0]);

        if (path == null)
            return null;

        // The path is a plain file path with no scheme, parsed into a Uri as it stands.
        Uri uri = Uri.parse(path);

        return new ApiClient(activity).uploadImage(uri);
    }

    @Override
    protected void onPostExecute(String id) {
        activity.progressDialog.dismiss();
        if (id != null) {
            activity.imageId = id;
            activity.shareIntent.putExtra("source_link_image_url", activity.imageUrl);
            activity.shareIntent.putExtra("source_link_image_id", activity.imageId);
        }
        // The composer starts even when the download or upload gave no id, just without image
        // extras.
        activity.startActivity(activity.shareIntent);
        activity.finish();
    }
}
