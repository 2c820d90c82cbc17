/*
 * Displays a QR image downloaded from a URL given in its arguments, with an optional scanner
 * button whose clicks go to the host activity. The host must implement ScannerButtonCallback;
 * onAttach checks this and onDetach clears the reference. onCreate reads the arguments and builds
 * a private Picasso instance that uses ApiKeyDownloader, and onCreateView sizes the image. onStart
 * begins the load, and onDestroy shuts that Picasso instance down.
 */
package com.tornerio.app.phone.ui.qrcode;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

/**
 * 顯示 QR code 的 Fragment. 圖片寬高為 {@link AppHelper#getDisplayWidth} * 0.75f.
 */
public class QRCodeFragment extends BaseListFragment {
    static final String TAG = LogUtils.getTagName(QRCodeFragment.class);
    Button scannerButton;
    ScannerButtonCallback callback = null;
    ImageView qrImage;
    String qrData;
    boolean scannerEnabled = true;
    Picasso qrRequest;

    View.OnClickListener scannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The null check is needed because onDetach clears callback.
            if (callback != null)
                callback.onScannerButtonClick();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof ScannerButtonCallback))
            throw new ClassCastException(String.format("ERROR! %s's callback not implements", TAG));
        callback = (ScannerButtonCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If there are no arguments, or the keys are missing, qrData stays null and
            // scannerEnabled stays true.
            qrData = getArguments().getString("EXTRA_DATA", null);
            scannerEnabled = getArguments().getBoolean("scanner_enable", true);
        }
        // A dedicated Picasso is built instead of the shared one so that its requests go through
        // ApiKeyDownloader. Load failures are only logged.
        qrRequest = new Picasso.Builder(context).listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                LogUtils.logError(TAG, "picasso download qr-code error! message :" + e.getMessage());
            }
        }).downloader(new ApiKeyDownloader(QRCodeFragment.this, context)).indicatorsEnabled(false).loggingEnabled(false)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_qrcode, null);
        qrImage = (ImageView) layout.findViewById(R.id.id_qrcode_image);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) qrImage.getLayoutParams();
        // With a 1080-pixel display width, both sides become 810; the int cast drops any fraction.
        params.width = (int) (AppHelper.getDisplayWidth(context) * 0.75f);
        params.height = (int) (AppHelper.getDisplayWidth(context) * 0.75f);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        qrImage.setLayoutParams(params);

        scannerButton = (Button) layout.findViewById(R.id.id_qrcode_scanner);
        if (scannerButton != null) {
            scannerButton.setClickable(true);
            scannerButton.setOnClickListener(scannerClickListener);
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (scannerEnabled)
            scannerButton.setVisibility(View.VISIBLE);
        else
            scannerButton.setVisibility(View.INVISIBLE);

        return layout;
    }

    @Override
    public void onStart() {
        // screenName is set before super.onStart(), so any use of it in the base class's onStart
        // sees this value.
        screenName = "qrcode_reader";
        super.onStart();
        // This runs on every start, so the image is requested again each time the fragment starts.
        qrRequest.load(qrData).fit().tag(this)
                .into(qrImage);
    }

    @Override
    public void onDestroy() {
        // Shutting down releases this fragment's own Picasso instance, which is separate from the
        // global one.
        if (qrRequest != null)
            qrRequest.shutdown();
        super.onDestroy();
    }
}
