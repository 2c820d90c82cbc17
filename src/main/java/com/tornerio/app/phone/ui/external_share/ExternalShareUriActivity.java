/*
 * Takes text shared into the app, usually a page URL, and turns it into a link post. The text
 * comes from an "EXTRA_DATA" extra or from the standard share extras. A MetadataFetchTask reads
 * the page's Open Graph tags into this activity's package-private fields and builds shareIntent.
 * An ImageDownloadTask may then fetch and upload the preview image, using downloadImage. Both
 * tasks write these fields from their main-thread callbacks, and whichever runs last starts the
 * post composer and finishes this activity.
 */
package com.tornerio.app.phone.ui.external_share;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.tornerio.app.phone.ui.BaseActionbarActivity;
import com.tornerio.app.phone.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ExternalShareUriActivity extends BaseActionbarActivity {

	final static String LOG_TAG = LogUtils.getTagName(ExternalShareUriActivity.class);

	String title;
	String description;
	String imageUrl;
	String url;
	String subject;
	String type;
	String siteName;
    String imageId;
    Intent shareIntent;
    String sharedText;
    ProgressDialog progressDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EXTRA_DATA wins over the standard extras: onStart reads EXTRA_TEXT only when this left
        // sharedText empty.
        if (getIntent().hasExtra("EXTRA_DATA"))
           sharedText = getIntent().getStringExtra("EXTRA_DATA");
    }

	protected void onStart() {

        Bundle extras = getIntent().getExtras();
        subject = (String) extras.get(Intent.EXTRA_SUBJECT);

        if (TextUtils.isEmpty(sharedText))
           sharedText = (String) extras.get(Intent.EXTRA_TEXT);

        // The fetch starts on every onStart call, and the task chain ends by finishing the
        // activity.
        new MetadataFetchTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // screenName and screenParams come from BaseActionbarActivity; they are filled here, ahead
        // of super.onStart().
        this.screenName = "external_share";
        screenParams.put("from", sharedText);

		super.onStart();
	}

	// Saves the image as a JPEG in the cache dir; returns its path, or null on failure.
	String downloadImage(final String fileURL) {
        HttpURLConnection conn;
        InputStream inputStream;
        Bitmap bmp;
        String filePath = null;

        FileOutputStream fout = null;
        try {
            // Called from ImageDownloadTask.doInBackground, so this network and file work runs off
            // the main thread.
            URL url = new URL(fileURL);
            conn = (HttpURLConnection) url.openConnection();

            conn.connect();
            inputStream = conn.getInputStream();
            // decodeStream returns null for data it cannot decode; compress then throws, and the
            // catch turns that into a null return.
            bmp = BitmapFactory.decodeStream(inputStream);

            inputStream.close();

            // The file name is fixed, so each download overwrites the previous image in the cache
            // dir.
            filePath = getApplicationContext().getCacheDir().getAbsolutePath()+ File.separator + "ExternalLink.jpg";

            fout = new FileOutputStream(filePath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fout);

        } catch (Exception e) {
            if (fout != null)
                try {
                    fout.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            filePath = null;
        }
        finally {
            if (fout != null)
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed close also makes the method report null instead of the path.
                    filePath = null;
                }
        }

        return filePath;
    }

}
