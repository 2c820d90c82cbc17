package com.tornerio.app.phone.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {

    /**
     * On the RenderScript path this must be in 0 < radius <= 25, the range
     * ScriptIntrinsicBlur.setRadius accepts. On the other path it is a divisor and must not be 0.
     */
    private int radius = 10;
    @SuppressLint("NewApi")
    RenderScript renderScript;
    @SuppressLint("NewApi")
    public BlurTransformation(Context context) {
        renderScript = RenderScript.create(context);
    }

    public BlurTransformation(Context context, int radius) {
        this(context);
        this.radius = radius;
    }

    /**
     * The key includes the radius, so caches tell instances with different radii apart.
     */
    @Override
    public String key() {
        return "blur" + radius;
    }

    @SuppressLint("NewApi")
    @Override
    public Bitmap transform(Bitmap source) {
        final Bitmap blurredBitmap;
        // ScriptIntrinsicBlur with shared-usage allocations is only used from API 18.
        if (VersionUtils.isJellyBeanMr2OrLater()) {
            // Let's create a bitmap with the same size of the bitmap we want to blur
            blurredBitmap = Bitmap.createBitmap(source);

            // Create an Intrinsic Blur Script using the Renderscript
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
            Allocation allIn = Allocation.createFromBitmap(renderScript, source, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
            Allocation allOut = Allocation.createTyped(renderScript, allIn.getType());

            // Set the radius of the blur
            blurScript.setRadius(radius);

            // Set the Renderscript as input for the blur Intrinsic Script
            blurScript.setInput(allIn);

            // Run the script for every pixel in the target Allocation
            blurScript.forEach(allOut);

            // Copy all the pixels to the target bitmap
            allOut.copyTo(blurredBitmap);

            allIn.destroy();
            allOut.destroy();
            blurScript.destroy();

            if (blurredBitmap != source) {
                source.recycle();
            }
        } else {
            // Scale the original bitmap down
            int scaledWidth = source.getWidth();
            int scaledHeight = source.getHeight();

            // Width 400 with radius 10 gives 400 * 2 / 10 = 80 px.
            blurredBitmap = Bitmap.createScaledBitmap(source, scaledWidth * 2 / radius, scaledHeight * 2 / radius, true);

            // Recycle the original bitmap
            source.recycle();
        }

        return blurredBitmap;
    }
}
