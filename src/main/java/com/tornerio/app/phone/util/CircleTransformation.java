/*
 * A Picasso transformation that crops a bitmap to its centered square and paints it as a circle,
 * optionally over a white disc that shows as a border ring. The border width is either fixed
 * pixels or, when a sizeDivisor is given, scaled to the image size. The source and the
 * intermediate square are recycled, so only the returned bitmap survives.
 */
package com.tornerio.app.phone.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {

    private int borderWidth = 0;
    private Paint borderPaint = null;
    private int borderColor = Color.WHITE;
    private int sizeDivisor = 0;

    public CircleTransformation() {
    }

    public CircleTransformation(int borderWidth) {
        this.borderWidth = borderWidth;
        if (this.borderWidth > 0) {
            borderPaint = new Paint();
            borderPaint.setColor(borderColor);
            borderPaint.setAntiAlias(true);
        }
    }

    public CircleTransformation(int borderWidth, int sizeDivisor) {
        this(borderWidth);
        this.sizeDivisor = sizeDivisor;
    }

    /**
     * Picasso uses this string to key cached results, and it encodes only the border width.
     */
    @Override
    public String key() {
        return this.borderWidth == 0 ? "circled without border" : "circled with border " + String.valueOf(this.borderWidth);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int width = this.borderWidth;
        if (sizeDivisor != 0 && size != 0) {
            // Scales the border with the image: size 200, borderWidth 3 and sizeDivisor 100 give
            // 200*3/100 = 6 pixels.
            width = (int) ((float) (size * this.borderWidth) / sizeDivisor);
        }

        // Center-crop offsets: a 300x200 source has size 200, x = 50 and y = 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the crop covers the whole image, so
        // recycling only a different bitmap keeps the square usable.
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setColor(Color.WHITE);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;

        // The ring needs both a positive width and a borderPaint, which exists only when the
        // constructor's borderWidth is positive. A scaled width that rounds to 0 draws no ring.
        if (width > 0) {
            if (borderPaint != null)
                canvas.drawCircle(r, r, r, borderPaint);
        }
        // The image circle is inset by the border width over the full-size border circle, leaving a
        // ring of that width.
        canvas.drawCircle(r, r, r - width, paint);

        squaredBitmap.recycle();

        return bitmap;
    }
}
