/*
 * Shows a row pairing a title with a photo. The constructors inflate the layout and find both
 * views before applying attributes, because setTitle and setPhoto write straight into them. The
 * photo can come from an XML resource id, from setPhoto, or from callers working directly on the
 * ImageView that getPhotoView returns.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BasePropertyRowPhotoView extends RelativeLayout {
    String title;

    TextView titleView;
    ImageView photoView;

    public BasePropertyRowPhotoView(Context context) {
        super(context);
        initViews();
    }

    public BasePropertyRowPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs, 0);
    }

    public BasePropertyRowPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(attrs, defStyle);
    }

    protected int getLayout() {
        return Layouts.base_property_row_photo_view;
    }

    protected void initViews() {
        try {
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {}
        titleView = (TextView) findViewById(ViewResourceIds.base_property_row_title);
        photoView = (ImageView) findViewById(ViewResourceIds.base_property_row_photo);
    }

    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.BasePropertyRowPhotoView, defStyle, 0);
            try {
                setTitle(a.getString(Styleables.BasePropertyRowPhotoView_title));

                // -1 stands for "no photo attribute"; in that case the image from the layout is
                // left untouched.
                int photoResourceID = a.getInt(Styleables.BasePropertyRowPhotoView_photoResourceID, -1);

                if (photoResourceID != -1) {
                    setPhoto(photoResourceID);
                }
            } finally {
                a.recycle();
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
    }

    /**
     * The Integer is unboxed for setImageResource, so a null id throws a NullPointerException.
     */
    public void setPhoto(Integer resourceID) {
        photoView.setImageResource(resourceID);
    }

    /**
     * Returns the live child view, so changes made through it bypass this class and are not
     * tracked in any field.
     */
    public ImageView getPhotoView() {
        return photoView;
    }
}
