/*
 * Extends the back-image bar with two more action images, held as leftIcon and rightIcon, each
 * with its own image, background, click listener and visibility setters. Hooks call super first,
 * so the previous image is bound and styled before these two. Shadow toggling is exposed as opaque
 * and transparent styles, while background transparency is left to setActionBarAlpha in the base
 * class.
 */
package com.tornerio.app.exlib.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tornerio.app.exlib.DensityUtils;
import com.tornerio.app.exlib.DrawableRes;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class DualImageActionBar extends BackImageActionBar {
    private static final String TAG = ELibsLog.getLogTag(DualImageActionBar.class);
    ImageView leftIcon;
    ImageView rightIcon;

    public DualImageActionBar(Context context) {
        super(context);
    }

    public DualImageActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DualImageActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return LayoutRes.actionbar_dual_next;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        leftIcon = (ImageView) findViewById(ResourceIds.id_actionbar_next_second_image);
        // Both ids must resolve to ImageViews; rightIcon's parent must also be a RelativeLayout
        // for setNextRightIconMarginRight to work.
        rightIcon = (ImageView) findViewById(ResourceIds.id_actionbar_next_image);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        super.applyAttributes(attrs, defStyle);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.DualImageActionBar, defStyle, 0);
            try {
                // One tint is shared by both icons; its default of 0 is transparent, which under
                // SRC_ATOP leaves the images as drawn.
                int nextImageColor = a.getColor(Styleable.DualImageActionBar_actionbarNextImageTintColor, 0);
                leftIcon.setColorFilter(nextImageColor);
                rightIcon.setColorFilter(nextImageColor);

                // Both icons fall back to icon_actionbar_back when their attribute is missing; the
                // boxed int is never null on this path.
                setActionbarNextLeftActionImageResource(a.getResourceId(Styleable.DualImageActionBar_actionbarNextLeftImageSrc, DrawableRes.icon_actionbar_back));
                setActionbarNextRightActionImageResource(a.getResourceId(Styleable.DualImageActionBar_actionbarNextRightImageSrc, DrawableRes.icon_actionbar_back));
            } finally {
                a.recycle();
            }
        }
    }

    public void setActionbarNextLeftActionImageResource(Integer resId) {
        // Null hides the icon with GONE, so unlike the previous image it also frees its space.
        if (resId == null) {
            leftIcon.setVisibility(View.GONE);
        } else {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(resId);
        }
    }

    public void setActionbarNextLeftActionImageBackground(Drawable background) {
        leftIcon.setBackground(background);

    }

    /*************************************
     * Next Icon Properties Right
     ************************************/
    public void setNextRightIconMarginRight(int rightMargin) {
        // The cast throws ClassCastException unless rightIcon sits in a RelativeLayout. The margin
        // is in raw pixels, and handing the params back through setLayoutParams makes the view lay
        // out again.
        RelativeLayout.LayoutParams paramsIcon = (RelativeLayout.LayoutParams) rightIcon.getLayoutParams();
        paramsIcon.rightMargin = rightMargin;
        rightIcon.setLayoutParams(paramsIcon);
    }

    public void setNextRightIconPadding(int padding) {
        // Raw pixels on all four sides, with no density scaling, unlike
        // setActionbarNextRightActionImagePadding.
        rightIcon.setPadding(padding, padding, padding, padding);
    }
    /*************************************
     * Next Icon Properties Right
     ************************************/

    public void setActionbarNextRightActionImageResource(Integer resId) {
        if (resId == null) {
            rightIcon.setVisibility(View.GONE);
        } else {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(resId);
        }
    }

    public void setActionbarNextRightActionImageBackground(Drawable background) {
        rightIcon.setBackground(background);
    }

    public void setActionbarNextRightActionImagePadding(double paddingDp) {
        // Converts dp to pixels by screen density and truncates: 4.5 dp at density 1.5 is 6.75,
        // giving 6 px.
        int padding = (int) (DensityUtils.getDensity(getContext()) * paddingDp);
        rightIcon.setPadding(padding, padding, padding, padding);
    }

    public void setActionbarNextLeftActionClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setActionbarNextRightActionClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    /**
     * Returns the live view, so changes made through it bypass the setters here.
     */
    public ImageView getActionbarNextRightIcon() {
        return rightIcon;
    }

    public ImageView getActionbarNextLeftIcon() {
        return leftIcon;
    }

    /**
     * Look of the bar once it is opaque: the shadow line shows.
     */
    public void applyOpaqueStyle() {
        // Only the shadow changes; the background color and alpha are left as they are.
        showShadow();
    }

    /**
     * Look of the bar while it is see-through over the content: no shadow line.
     */
    public void applyTransparentStyle() {
        hideShadow();
    }

    /*************************************
     * Next action properties END
     ************************************/
}
