/*
 * Shows the QR code for the "me" profile URL in a QRCodeFragment, under an action bar whose
 * dismiss button closes the activity.
 */
package com.tornerio.app.phone.ui.qrcode;

import android.os.Bundle;
import android.view.View;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.BaseActionbarActivity;
import com.tornerio.app.phone.util.LogUtils;

public class MyQRCodeActivity extends BaseActionbarActivity implements ScannerButtonCallback {
    private static final String TAG = LogUtils.getTagName(MyQRCodeActivity.class);
    BackImageActionBar actionBar;
    QRCodeFragment fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_simple_actionbar);
        actionBar = (BackImageActionBar) findViewById(R.id.id_actionbar);
        actionBar.setActionbarTitleLabel(R.string.label_setting_title_my_qr_code);
        actionBar.setActionbarPreviousActionImageResource(R.drawable.btn_dismiss);
        actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                System.gc();
            }
        });

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one tagged "frame". Its arguments point at the "me" QR URL and turn the
        // scanner button off.
        if (savedInstanceState == null) {
            fragment = new QRCodeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_DATA", UserUris.getQrCodeUrl("me"));
            bundle.putBoolean("scanner_enable", false);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.id_container, fragment, "frame").commit();
        }
    }

    /**
     * Left empty. The interface is implemented because QRCodeFragment.onAttach rejects hosts
     * without it, and scanner_enable false keeps the scanner button invisible here.
     */
    @Override
    public void onScannerButtonClick() {

    }
}
