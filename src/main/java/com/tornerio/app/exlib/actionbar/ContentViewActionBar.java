/*
 * Extends the back-image bar with a next image, a next text label and a LinearLayout body that
 * callers fill through getContentViewLayout. Its hooks call super first, so the previous image is
 * bound and styled before the next image is. Attributes are read from the DualImageActionBar
 * styleable, so the same tint and right-image attributes set up both this bar and that sibling
 * class.
 */
package com.tornerio.app.exlib.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ColorIds;
import com.tornerio.app.exlib.DensityUtils;
import com.tornerio.app.exlib.DrawableRes;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class ContentViewActionBar extends BackImageActionBar {
    private static final String TAG = ELibsLog.getLogTag(ContentViewActionBar.class);
    LinearLayout contentViewBody;
    ImageView nextImage;
    TextView nextLabel;

    public ContentViewActionBar(Context context) {
        super(context);
    }

    public ContentViewActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentViewActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return LayoutRes.action_bar_content_view;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        nextImage = (ImageView) findViewById(ResourceIds.content_view_action_bar_next_image);
        nextLabel = (TextView) findViewById(ResourceIds.content_view_action_bar_next_label);
        // The casts require these ids to resolve to an ImageView, a TextView and a LinearLayout.
        contentViewBody = (LinearLayout) findViewById(ResourceIds.content_view_action_bar_content_body);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        super.applyAttributes(attrs, defStyle);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.DualImageActionBar, defStyle, 0);
            try {
                // The default of 0 is a fully transparent color; ImageView.setColorFilter(int)
                // uses SRC_ATOP, so with it the image is drawn unchanged.
                int nextImageColor = a.getColor(Styleable.DualImageActionBar_actionbarNextImageTintColor, 0);
                nextImage.setColorFilter(nextImageColor);

                // Without the attribute the next image falls back to select_option_search; as in
                // the parent, the boxed int is never null on this path.
                setActionBarNextActionImageResource(a.getResourceId(Styleable.DualImageActionBar_actionbarNextRightImageSrc, DrawableRes.select_option_search));

            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Returns the bound body view itself, so views added to it appear inside the bar.
     */
    public LinearLayout getContentViewLayout() {
        return contentViewBody;
    }

    /*************************************
     * Next action properties
     ************************************/
    public void setActionBarNextActionImageResource(Integer resId) {
        // Null hides the image with INVISIBLE, keeping its slot in the bar; the previous drawable
        // stays set.
        if (resId == null) {
            nextImage.setVisibility(View.INVISIBLE);
        } else {
            nextImage.setVisibility(View.VISIBLE);
            nextImage.setImageResource(resId);
        }
    }

    public void setActionBarNextActionImageBackground(Drawable background) {
        nextImage.setBackground(background);

    }

    public void setActionBarNextActionImagePadding(double paddingDp) {
        // The value is multiplied by screen density and truncated. For example, 8 at density 2.0
        // gives 16 px on every side.
        int padding = (int) (DensityUtils.getDensity(getContext()) * paddingDp);
        nextImage.setPadding(padding, padding, padding, padding);
    }

    /**
     * Changes the visibility of the whole next image, not only its background; false uses GONE, so
     * the image also gives up its space.
     */
    public void setActionBarNextActionImageBackgroundVisible(boolean visible) {
        if (visible) {
            nextImage.setVisibility(View.VISIBLE);
        } else {
            nextImage.setVisibility(View.GONE);
        }
    }

    public void setActionBarNextRightActionClickListener(View.OnClickListener listener) {
        nextImage.setOnClickListener(listener);
    }

    /*************************************
     * Next Label Action Properties
     ************************************/
    public void setActionBarNextLabelActionClickListener(View.OnClickListener listener) {
        nextLabel.setOnClickListener(listener);
    }

    /**
     * false uses GONE, so the label takes no space in the bar.
     */
    public void setActionBarNextLabelVisible(boolean visible) {
        if (visible) {
            nextLabel.setVisibility(VISIBLE);
        } else {
            nextLabel.setVisibility(GONE);
        }
    }

    /**
     * Sets the text color and the enabled flag together: base_app_brand_red when enabled,
     * warm_grey_145 when not. A disabled TextView does not run its click listener on touch, while
     * the listener itself stays attached.
     */
    public void setActionBarNextLabelEnable(boolean enable) {

        if (enable) {
            nextLabel.setTextColor(getResources().getColor(ColorIds.base_app_brand_red));
        } else {
            nextLabel.setTextColor(getResources().getColor(ColorIds.warm_grey_145));
        }

        nextLabel.setEnabled(enable);
    }

    public void setActionBarNextLabelText(String labelString) {
        nextLabel.setText(labelString);
    }
}
