/*
 * Hook that QRCodeFragment calls on its host activity when its scanner button is tapped.
 */
package com.tornerio.app.phone.ui.qrcode;

public interface ScannerButtonCallback {
    void onScannerButtonClick();
}
