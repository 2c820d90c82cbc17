/*
 * Hosts a camera preview in a single SurfaceView child, picks a preview size from the camera's
 * supported list, and sizes that surface to the chosen aspect ratio, centred with bars where
 * needed. setCamera stores the camera and its sizes and requests layout. onMeasure then chooses
 * previewSize, and onLayout centres the child using that size with width and height swapped. The
 * surface callbacks drive the camera: surfaceCreated attaches the display, surfaceChanged applies
 * previewSize, rotates the display and starts preview and the first autofocus, and
 * surfaceDestroyed stops both. previewSize must be set by a measure pass before surfaceChanged
 * reads it.
 */
package com.dm.zbar.android.scanner;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {
    private final String logTag = "CameraPreview";

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    /**
     * Set in onMeasure from supportedSizes. While it is null, onLayout gives the child the whole
     * view.
     */
    Size previewSize;
    /**
     * Read on each non-null setCamera call. setCamera(null) leaves the last list in place.
     */
    List<Size> supportedSizes;
    Camera camera;
    /**
     * Both callbacks are handed to the camera in surfaceChanged: the preview callback gets frames,
     * and the autofocus callback runs after the focus attempt started there.
     */
    Camera.PreviewCallback previewCallback;
    Camera.AutoFocusCallback autoFocusCallback;

    CameraPreview(Context context, Camera.PreviewCallback previewCallback, Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;

        surfaceView = new SurfaceView(context);
        addView(surfaceView);
        surfaceHolder = surfaceView.getHolder();
        // With this view registered as the holder's callback, the surface lifecycle decides when
        // the camera's display is attached and when preview starts and stops.
        surfaceHolder.addCallback(this);

        surfaceHolder.setType(3);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if(this.camera != null) {
            // The list is kept for onMeasure, and requestLayout forces a new measure so that
            // previewSize is picked for this camera.
            supportedSizes = this.camera.getParameters().getSupportedPreviewSizes();
            this.requestLayout();
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes the spec size for an exact spec, the smaller of minimum and spec for
        // at-most, and the minimum when unspecified.
        int width = resolveSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if(this.supportedSizes != null) {
            // The size is chosen against the measured view, so each remeasure can change
            // previewSize.
            previewSize = this.chooseOptimalSize(this.supportedSizes, width, height);
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the first child, the SurfaceView, is positioned, and only when the bounds changed.
        if(changed && this.getChildCount() > 0) {
            View child = this.getChildAt(0);
            int width = r - l;
            int height = b - t;
            int previewWidth = width;
            int previewHeight = height;
            if(this.previewSize != null) {
                // Camera sizes are landscape, so they are swapped here to match the 90-degree
                // display rotation set in surfaceChanged.
                previewWidth = this.previewSize.height;
                previewHeight = this.previewSize.width;
            }

            // Compares the two aspect ratios by cross-multiplying, which avoids division. For a
            // 1080x1920 view and a 1280x720 size (720x1280 after the swap): 1080*1280 = 1382400
            // and 1920*720 = 1382400, which is not greater, so the else branch runs with height
            // 1280*1080/720 = 1920 and no bars.
            if(width * previewHeight > height * previewWidth) {
                // The view is wider than the preview, so the child fills the full height and is
                // centred with equal bars on the left and right.
                int scaledChildWidth = previewWidth * height / previewHeight;
                child.layout((width - scaledChildWidth) / 2, 0, (width + scaledChildWidth) / 2, height);
            } else {
                // The view is as tall as or taller than the preview, so the child fills the full
                // width and is centred vertically.
                int scaledChildHeight = previewHeight * width / previewWidth;
                child.layout(0, (height - scaledChildHeight) / 2, width, (height + scaledChildHeight) / 2);
            }
        }

    }

    /**
     * Called by the activity on pause, and showPreview reverses it on resume.
     */
    public void hidePreview(){
        surfaceView.setVisibility(View.INVISIBLE);
    }

    public void showPreview(){
        surfaceView.setVisibility(View.VISIBLE);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if(this.camera != null) {
                // The display is attached only here, so the camera has to be set before the
                // surface is created.
                this.camera.setPreviewDisplay(holder);
            }
        } catch (IOException ex) {
            // A failed attach is only logged, and surfaceChanged still goes on to start preview.
            Log.e(this.logTag, "IOException caused by setPreviewDisplay()", ex);
        }

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        if(this.camera != null) {
            // Stops focus and preview when the surface goes away. Releasing the camera is left to
            // the activity.
            this.camera.cancelAutoFocus();
            this.camera.stopPreview();
        }

    }

    /**
     * Prefers sizes whose rotated aspect ratio is within 0.2 of the view, then the one whose width
     * (shown vertically once rotated) is closest to the view height. If no size passes the ratio
     * test, it falls back to the closest width alone.
     */
    private Size chooseOptimalSize(List<Size> sizes, int width, int height) {
        // Each size's height/width is compared against the view's width/height, because the sizes
        // are landscape and the view shows them rotated.
        double targetRatio = (double)width / height;
        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        // A null list yields null.
        if(sizes == null)
            return null;

        double ASPECT_TOLERANCE = 0.2D;
        Iterator<Size> sizeIterator = sizes.iterator();

        while(sizeIterator.hasNext()) {
            Size size = sizeIterator.next();
            double ratio = (double)size.height / size.width;
            // For example, a 1080x1920 view gives a target of 0.5625, and 1280x720 rotated to
            // 720x1280 has the same ratio, so that size passes the ratio test.
            if(!(Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)) {
                // The width is compared with the view height because the landscape width runs
                // vertically once rotated. The strict less-than keeps the first of two equally
                // close sizes.
                if(Math.abs(size.width - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.width - height);
                }
            }
        }

        // The second pass ignores ratio. minDiff is reset so the first pass leaves no state
        // behind.
        if(optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            sizeIterator = sizes.iterator();

            while(sizeIterator.hasNext()) {
                Size size = sizeIterator.next();
                if(Math.abs(size.width - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.width - height);
                }
            }
        }

        Log.d("CameraActivity", "Using size: " + optimalSize.width + "w " + optimalSize.height + "h");
        return optimalSize;
    }

    /**
     * Runs after surfaceCreated and on every size or format change. Each call reapplies
     * previewSize and restarts preview and focus.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if(holder.getSurface() != null && this.camera != null) {
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
            this.requestLayout();
            this.camera.setParameters(parameters);
            // Registered again on every start, because the activity clears the callback when a
            // code is found and on pause.
            this.camera.setPreviewCallback(this.previewCallback);
            // Rotates only the on-screen image by 90 degrees. The frame bytes passed to the
            // preview callback stay unrotated.
            this.camera.setDisplayOrientation(90);
            this.camera.startPreview();
            // Starts the first focus attempt. The activity's callback then schedules the ones that
            // follow.
            this.camera.autoFocus(this.autoFocusCallback);
        }
    }
}
