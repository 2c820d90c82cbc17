/*
 * Fetches the shared page with jsoup off the main thread, then copies its og: meta tags into the
 * activity's fields on the main thread. When neither og:title nor a shared subject exists, the
 * HTML title becomes the subject. It then builds shareIntent for CreatePostActivityNew with the
 * link extras. When an image URL was found it hands off to ImageDownloadTask; otherwise it starts
 * the composer itself. The progress dialog opened in onPreExecute is dismissed by whichever of
 * those two paths runs.
 */
package com.tornerio.app.phone.ui.external_share;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.create_post.CreatePostActivityNew;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

class MetadataFetchTask extends AsyncTask<Void, Void, Boolean> {

    final ExternalShareUriActivity activity;
    Document document = null;

    MetadataFetchTask(ExternalShareUriActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // sharedText is used as the URL. Any exception, such as text that is not a URL or no
            // reply within 3000 ms, leaves document null, and the post still goes ahead with only
            // the shared text and subject.
            document = Jsoup.connect(activity.sharedText).timeout(3000).get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The return value is not used; onPostExecute reads the document field instead.
        return null;
    }

    @Override
    protected void onPreExecute() {

        // Not cancelable, so it stays up until ImageDownloadTask or the else branch below
        // dismisses it.
        activity.progressDialog = new ProgressDialog(activity, R.style.TransparentProgressDialog);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (document != null) {

            // Open Graph meta tags of the shared page
            for (Element mt : document.select("meta[property^=og:]")) {
                String content = mt.attr("content");

                // Properties not listed here are only logged. When a property repeats, the last
                // tag wins: with two og:image tags the second URL is kept.
                switch (mt.attr("property"))    {
                    case "og:image":
                        activity.imageUrl = content;
                        break;
                    case "og:title":
                        activity.title = content;
                        break;
                    case "og:description":
                        activity.description = content;
                        break;
                    case "og:url":
                        activity.url = content;
                        break;
                    case "og:type":
                        activity.type = content;
                        break;
                    case "og:site_name":
                        activity.siteName = content;
                        break;
                }

                Log.v(ExternalShareUriActivity.LOG_TAG, mt.attr("property") + " = " + content);
            }

            // The HTML title is a last resort, used only when both og:title and the shared subject
            // are empty.
            if (TextUtils.isEmpty(activity.title) && TextUtils.isEmpty(activity.subject)) {
                activity.subject  = document.select("title").text();
            }
        }

        // substring(0, 1023) keeps 1023 characters, so a 1500-character description becomes 1023
        // characters long.
        if (!TextUtils.isEmpty(activity.description) && activity.description.length() > 1024)
            activity.description = activity.description.substring(0, 1023);

        activity.shareIntent = new Intent(activity, CreatePostActivityNew.class);

        // With a "wall" extra, the incoming intent itself is reused and retargeted to the
        // composer, so all of its extras carry over. The intent built just above is then dropped.
        if (activity.getIntent().hasExtra("wall")) {
            activity.shareIntent = activity.getIntent();
            activity.shareIntent.setComponent(new ComponentName(activity, CreatePostActivityNew.class));
        }
        // The composer answers the caller of this screen (HomeFragment reloads on RESULT_OK).
        activity.shareIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

        // Only the types "video" and "gif", compared case-insensitively, are forwarded; other
        // og:type values are not.
        if (!TextUtils.isEmpty(activity.type))
            if (activity.type.equalsIgnoreCase("video") || activity.type.equalsIgnoreCase("gif"))
                activity.shareIntent.putExtra("source_link_type", activity.type);

        // Falls back to the raw shared text when the page gives no og:url, and to the subject when
        // it gives no og:title; the title can still end up null.
        activity.shareIntent.putExtra("source_link_url", (!TextUtils.isEmpty(activity.url)) ? activity.url : activity.sharedText);
        activity.shareIntent.putExtra("source_link_title", (!TextUtils.isEmpty(activity.title)) ? activity.title : activity.subject);
        activity.shareIntent.putExtra("source_link_description", (!TextUtils.isEmpty(activity.description)) ? activity.description : null);

        if (!TextUtils.isEmpty(activity.imageUrl)) {
            new ImageDownloadTask(activity).executeOnExecutor(THREAD_POOL_EXECUTOR, activity.imageUrl);
        }
        else {
            activity.progressDialog.dismiss();
            activity.startActivity(activity.shareIntent);
            activity.finish();
        }
    }
}
