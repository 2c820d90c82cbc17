/*
 * Overlay placed above the camera preview. It inflates a fixed layout into itself and exposes one
 * TextView from that layout, which the scanner activity passes on through its own getActionButton.
 */
package com.dm.zbar.android.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornerio.app.phone.R;

public class ViewQRCodeScannerMask extends FrameLayout {
    TextView actionButton;

    public ViewQRCodeScannerMask(Context context) {
        super(context);
        inflateLayout();
    }

    public ViewQRCodeScannerMask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Subclasses can override this to inflate another layout. inflateLayout reads it during
     * construction.
     */
    protected int getLayout() {
        return R.layout.view_qrcode_scanner_mask;
    }

    protected void inflateLayout() {
        try {
            inflate(getContext(), getLayout(), this);
        }catch (OutOfMemoryError oom) {}
        // If inflation ran out of memory, this lookup can return null, and getActionButton then
        // returns null.
        actionButton = (TextView) findViewById(R.id.view_qrcode_scanner_mask_action);
    }

    public TextView getActionButton() {
        return actionButton;
    }
}
