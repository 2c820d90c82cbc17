package com.tornerio.app.phone.ui.qrcode;

import android.content.Context;
import android.net.Uri;

import com.tornerio.app.core.util.SessionManager;
import com.squareup.picasso.UrlConnectionDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Adds the API key and session headers to every connection that loads a QR image.
 */
class ApiKeyDownloader extends UrlConnectionDownloader {
    private final Context context;

    final QRCodeFragment fragment;

    public ApiKeyDownloader(QRCodeFragment fragment, Context context) {
        super(context);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected HttpURLConnection openConnection(Uri uri)
            throws IOException {
        // Headers are set on the connection returned by super.openConnection(uri) before it is
        // handed back; the session cookie is read fresh for each request.
        HttpURLConnection connection = super.openConnection(uri);
        connection.setRequestProperty("X-TORNERIO-API-KEY", "YOUR_API_KEY");
        connection.setRequestProperty("Cookie", SessionManager.getSessionCookie(context));
        return connection;
    }
}
