/*
 * Full-screen barcode scanner that passes each camera preview frame to a ZBar ImageScanner and
 * returns the first decoded text to its caller. onCreate builds the scanner from the SCAN_MODES
 * extra and stacks the CameraPreview under the mask overlay. onResume opens the camera and hands
 * it to the preview, which starts frames and focus once its surface is ready. onPreviewFrame stops
 * the camera on a hit and finishes with the result, autoFocusCallback and autoFocusRunnable keep
 * refocusing while isScanning holds, and onPause releases the camera.
 */
package com.dm.zbar.android.scanner;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Iterator;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

/**
 * This class is based on the ZBar binary.
 *
 */

public class ZBarScannerActivity extends FragmentActivity implements Camera.PreviewCallback {
    static {
        // Runs when the class is initialised, before any ZBar scanner object is created in this
        // activity. The ZBar stand-in decodes in Java, so a missing native library is passed over.
        try {
            System.loadLibrary("iconv");
        } catch (UnsatisfiedLinkError e) {
        }
    }

    Handler focusHandler;
    Camera camera;
    private CameraPreview cameraPreview;
    FrameLayout rootLayout;
    private ImageScanner imageScanner;
    /**
     * Gates the refocus loop. It is cleared on a decoded frame and on pause, and set again on
     * resume.
     */
    boolean isScanning = true;
    ViewQRCodeScannerMask scannerMask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a camera feature the activity cancels at once and builds no views.
        if(!hasCameraFeature()) {
            finishWithCameraError();
        }else {
            // Has to come before the setContentView call later in this branch.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            focusHandler = new Handler();
            configureScanner();

            rootLayout = new FrameLayout(this);
            rootLayout.setBackgroundColor(Color.parseColor("#000000"));
            setContentView(rootLayout);

            // This activity receives frames itself. autoFocusCallback is a field initialised at
            // construction, so it already exists here.
            cameraPreview = new CameraPreview(this, this, autoFocusCallback);
            // Index 0 puts the preview beneath the mask, which is added at index 1.
            rootLayout.addView(cameraPreview, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            scannerMask = new ViewQRCodeScannerMask(this);
            rootLayout.addView(scannerMask, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void configureScanner() {
        imageScanner = new ImageScanner();
        // Symbol.NONE as the type applies both density settings to all symbol types, before any
        // per-type enabling.
        imageScanner.setConfig(Symbol.NONE, Config.X_DENSITY, 3);
        imageScanner.setConfig(Symbol.NONE, Config.Y_DENSITY, 3);

        // Without SCAN_MODES, ZBar's default types stay enabled. With it, every type is disabled
        // and only the listed ones are turned back on, so an empty array enables none.
        int[] allowedTypes = getIntent().getIntArrayExtra("SCAN_MODES");
        if(allowedTypes != null) {
            imageScanner.setConfig(Symbol.NONE, Config.ENABLE, 0);
            for(int type : allowedTypes) {
                imageScanner.setConfig(type, Config.ENABLE, 1);
            }
        }
    }

    protected void onResume() {
        super.onResume();
        // Camera.open() returns null when there is no back-facing camera, which is the case
        // handled here.
        camera = Camera.open();
        if(camera == null) {
            finishWithCameraError();
        }else {
            // setCamera only triggers a layout. Preview itself starts from the surface callbacks.
            cameraPreview.setCamera(camera);
            cameraPreview.showPreview();
            isScanning = true;
        }
    }

    protected void onPause() {
        super.onPause();
        if(camera != null) {
            // Detached first, so later surface callbacks find no camera and leave the released one
            // alone.
            cameraPreview.setCamera(null);
            camera.cancelAutoFocus();
            // Clearing the callback before release keeps further frames from reaching
            // onPreviewFrame.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            cameraPreview.hidePreview();
            isScanning = false;
            // autoFocusRunnable checks this field before refocusing, and onResume opens a fresh
            // camera into it.
            camera = null;
        }
    }

    public boolean hasCameraFeature() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public void finishWithCameraError() {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("ERROR_INFO", "Camera unavailable");
        // The reason travels in ERROR_INFO.
        setResult(RESULT_CANCELED, dataIntent);
        finish();
    }

    /**
     * Runs for each preview frame. Y800 reads the first width*height bytes as an 8-bit grey image.
     */
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // The size is read back from the camera parameters, so it matches the frame being
        // delivered.
        Camera.Size size = parameters.getPreviewSize();
        Image barcode = new Image(size.width, size.height, "Y800");
        barcode.setData(data);
        int result = imageScanner.scanImage(barcode);
        // scanImage returns the number of symbols found. Zero leaves the camera running for the
        // next frame.
        if(result != 0) {
            // Frames and focus stop before results are read, so the loop and callbacks go quiet
            // while a result is returned.
            this.camera.cancelAutoFocus();
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            isScanning = false;
            Iterator<Symbol> symbolIterator = imageScanner.getResults().iterator();

            while(symbolIterator.hasNext()) {
                Symbol sym = symbolIterator.next();
                String symData = sym.getData();
                // The first symbol with non-empty data wins. It returns with RESULT_OK,
                // SCAN_RESULT and SCAN_RESULT_TYPE.
                if(!TextUtils.isEmpty(symData)) {
                    Intent dataIntent = new Intent();
                    dataIntent.putExtra("SCAN_RESULT", symData);
                    dataIntent.putExtra("SCAN_RESULT_TYPE", sym.getType());
                    setResult(RESULT_OK, dataIntent);
                    finish();
                    break;
                }
            }
        }

    }

    /**
     * Hands out the mask's TextView so callers can set its text or click handling.
     */
    public TextView getActionButton(){
        return scannerMask.getActionButton();
    }

    /**
     * Posted only by autoFocusCallback. Each run makes one new focus attempt unless scanning
     * stopped or the camera was released.
     */
    Runnable autoFocusRunnable = new Runnable() {
        public void run() {
            if(camera != null && isScanning) {
                camera.autoFocus(autoFocusCallback);
            }

        }
    };
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        // The success flag is ignored. Every completed attempt posts the next one 1000 ms later,
        // so the loop runs until the runnable's checks fail.
        public void onAutoFocus(boolean success, Camera camera) {
            focusHandler.postDelayed(autoFocusRunnable, 1000L);
        }
    };
}
