package com.tornerio.app.phone.ui.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.app.phone.FeatureFlags;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;
import com.dm.zbar.android.scanner.ZBarScannerActivity;

public class QRCodeScannerActivity extends ZBarScannerActivity {
    private static final String TAG = LogUtils.getTagName(QRCodeScannerActivity.class);
    boolean buttonEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when FeatureFlags.REPORTING_ENABLED is set.
        if (FeatureFlags.REPORTING_ENABLED)
            b.a.a.a.e.a(QRCodeScannerActivity.this, new com.a.a.a_2());

        // A missing "button_enable" extra counts as true, so the button shows unless the caller
        // turns it off.
        buttonEnabled = getIntent().getBooleanExtra("button_enable", true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // When disabled, j() is made INVISIBLE rather than GONE, so its space in the layout is
        // kept.
        if (buttonEnabled) {
            j().setText(R.string.label_MyQRcode);
            j().setVisibility(View.VISIBLE);
            j().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(QRCodeScannerActivity.this, MyQRCodeActivity.class));
                }
            });
        } else
            j().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        // A RuntimeException from super.onResume is caught here and i() is called in its place, so
        // the activity does not crash.
        try {
            super.onResume();
        } catch (RuntimeException e) {
            i();
        }
    }
}
