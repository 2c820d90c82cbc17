/*
 * Adds a tappable "previous" image to the base action bar, driven both from XML attributes and
 * from public setters. setupViews binds the image after the parent binds its own views, and
 * applyAttributes reads this class's attributes after the parent's, so the image must already be
 * bound when attributes are applied. Whatever layout is in use has to hold the image's id as well
 * as the views the parent looks up.
 */
package com.tornerio.app.exlib.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class BackImageActionBar extends CustomizedActionbar {
    private static final String TAG = ELibsLog.getLogTag(BackImageActionBar.class);
    ImageView previousImage;

    public BackImageActionBar(Context context) {
        super(context);
    }

    public BackImageActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackImageActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        // Subclasses override this with their own layouts, which must still hold the previous
        // image, since this class's setupViews looks it up for them through super and every setter
        // here uses it without a null check.
        return LayoutRes.actionbar_back;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        previousImage = (ImageView) findViewById(ResourceIds.id_actionbar_back_image);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        super.applyAttributes(attrs, defStyle);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.BackImageActionBar, defStyle, 0);
            try {
                // getResourceId returns an int that is boxed here, so this call never passes null;
                // the null branch of the setter is reached only from direct callers. Without the
                // attribute the framework's ic_menu_call icon is used.
                setActionbarPreviousActionImageResource(a.getResourceId(Styleable.BackImageActionBar_actionbarPreviousImageSrc, android.R.drawable.ic_menu_call));
                setActionbarPreviousActionImageColor(a.getColor(Styleable.BackImageActionBar_actionbarPreviousImageTintColor, Color.BLACK));

                // Visibility defaults to shown; false uses INVISIBLE, which keeps the image's
                // space in the bar.
                if (a.getBoolean(Styleable.BackImageActionBar_actionbarPreviousEnable, true)) {
                    showPreviousAction();
                } else {
                    hidePreviousAction();
                }
            } finally {
                a.recycle();
            }
        }
    }

    /*************************************
     * Previous Action Properties
     ************************************/
    public void setActionbarPreviousActionImageResource(Integer resId) {
        // A null id hides the image with INVISIBLE but leaves its old drawable set, so showing it
        // again brings back the last image.
        if (resId == null) {
            previousImage.setVisibility(View.INVISIBLE);
        } else {
            previousImage.setImageResource(resId);
            previousImage.setVisibility(View.VISIBLE);
        }
    }

    public void setActionbarPreviousActionImageColor(int color) {
        previousImage.setColorFilter(color);
    }

    public void setActionbarPreviousActionImageVisibility(int visibility) {
        previousImage.setVisibility(visibility);
    }

    public void showPreviousAction() {
        previousImage.setVisibility(View.VISIBLE);
    }

    public void hidePreviousAction() {
        previousImage.setVisibility(View.INVISIBLE);
    }

    public void setActionbarPreviousActionClickListener(View.OnClickListener listener) {
        previousImage.setOnClickListener(listener);
    }
    /*************************************
     * Previous Action Properties END
     ************************************/
}
