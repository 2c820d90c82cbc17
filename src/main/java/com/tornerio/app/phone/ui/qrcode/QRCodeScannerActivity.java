package com.tornerio.app.phone.ui.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.app.phone.FeatureFlags;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;
import com.crashlytics.android.Crashlytics;
import com.dm.zbar.android.scanner.ZBarScannerActivity;

import io.fabric.sdk.android.Fabric;

public class QRCodeScannerActivity extends ZBarScannerActivity {
    private static final String TAG = LogUtils.getTagName(QRCodeScannerActivity.class);
    boolean buttonEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when FeatureFlags.REPORTING_ENABLED is set.
        if (FeatureFlags.REPORTING_ENABLED)
            Fabric.with(QRCodeScannerActivity.this, new Crashlytics());

        // A missing "button_enable" extra counts as true, so the button shows unless the caller
        // turns it off.
        buttonEnabled = getIntent().getBooleanExtra("button_enable", true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // When disabled, the action button is made INVISIBLE rather than GONE, so its space in the layout is
        // kept.
        if (buttonEnabled) {
            getActionButton().setText(R.string.label_MyQRcode);
            getActionButton().setVisibility(View.VISIBLE);
            getActionButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(QRCodeScannerActivity.this, MyQRCodeActivity.class));
                }
            });
        } else
            getActionButton().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        // A RuntimeException from super.onResume is caught here and finishWithCameraError() is
        // called in its place, so the activity does not crash.
        try {
            super.onResume();
        } catch (RuntimeException e) {
            finishWithCameraError();
        }
    }
}
