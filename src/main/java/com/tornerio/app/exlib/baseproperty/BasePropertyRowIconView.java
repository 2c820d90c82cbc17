package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

/**
 * Row with left and right icons. Its look flips depending on whether the content text is empty.
 */
public class BasePropertyRowIconView extends BasePropertyRowView {
    ImageView leftIconView;
    ImageView rightIconView;

    public BasePropertyRowIconView(Context context) {
        super(context);
    }

    public BasePropertyRowIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePropertyRowIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return Layouts.base_property_row_icon_view;
    }

    @Override
    protected void initViews() {
        // The parent inflates this class's layout through the getLayout override, so the icon ids
        // must be in that layout.
        super.initViews();
        leftIconView = (ImageView) findViewById(ViewResourceIds.base_property_row_icon_left_icon);
        rightIconView = (ImageView) findViewById(ViewResourceIds.base_property_row_icon_right_icon);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.BasePropertyRowIconView, defStyle, 0);
            try {
                setTitle(a.getString(Styleables.BasePropertyRowIconView_title));
                // This runs the overridden setContentString, which picks the left tint and right
                // image. The icon attributes read next overwrite those choices.
                setContentString(a.getString(Styleables.BasePropertyRowIconView_contentString));
                setPlaceholder(a.getString(Styleables.BasePropertyRowIconView_contentPlaceholder));

                int rowLeftIconSrc = a.getResourceId(Styleables.BasePropertyRowIconView_rowLeftIconSrc, 0);
                int rowLeftIconColor = a.getColor(Styleables.BasePropertyRowIconView_rowLeftIconTint, getResources().getColor(ColorIds.medium_grey));
                leftIconView.setImageResource(rowLeftIconSrc);
                leftIconView.setColorFilter(rowLeftIconColor);

                // Same handling as the left icon, with its own attribute and default color.
                int rowRightIconSrc = a.getResourceId(Styleables.BasePropertyRowIconView_rowRightIconSrc, 0);
                int rowRightIconColor = a.getColor(Styleables.BasePropertyRowIconView_rowRightIconTint, getResources().getColor(ColorIds.color_label_light_3));
                rightIconView.setImageResource(rowRightIconSrc);
                rightIconView.setColorFilter(rowRightIconColor);

            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public void setContentString(String contentString) {
        // The parent stores and shows the text before the restyle below.
        super.setContentString(contentString);
        // Null and "" count as empty. Empty shows the title, grey left tint and the "more" image.
        // Otherwise the title hides, the left tint is brand red and the image is "dismiss".
        if(TextUtils.isEmpty(contentString)){
            titleView.setVisibility(VISIBLE);
            contentView.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
            setLeftIconTint(getResources().getColor(ColorIds.medium_grey));
            setContentGravity(Gravity.RIGHT);
            // Each image gets its own top and bottom padding. Left and right padding are set to 0.
            getIvRightIcon().setPadding(0, getResources().getDimensionPixelSize(DimenResourceIds.add_post_option_button_empty_padding_top),0,getResources().getDimensionPixelSize(DimenResourceIds.add_post_option_button_empty_padding_bottom));
            getIvRightIcon().setImageDrawable(getResources().getDrawable(Drawables.more));
        }else{
            titleView.setVisibility(GONE);
            contentView.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
            setLeftIconTint(getResources().getColor(ColorIds.app_brand_red));
            setContentGravity(Gravity.LEFT);
            getIvRightIcon().setPadding(0, getResources().getDimensionPixelSize(DimenResourceIds.add_post_option_button_dismiss_padding_top),0,getResources().getDimensionPixelSize(DimenResourceIds.add_post_option_button_dismiss_padding_bottom));
            getIvRightIcon().setImageDrawable(getResources().getDrawable(Drawables.dismiss));
        }
    }

    /**
     * This is the same view that setContentString restyles on every call, so image or padding set
     * here is replaced on the next content change.
     */
    public ImageView getIvRightIcon() {
        return rightIconView;
    }

    public void setLeftIconSrc(Integer resourceID) {
        leftIconView.setImageResource(resourceID);
    }

    public void setRightIconSrc(Integer resourceID) {
        rightIconView.setImageResource(resourceID);
    }

    /**
     * The Integer is unboxed, so null throws NullPointerException. The same applies to the other
     * icon setters.
     */
    public void setLeftIconTint(Integer color) {
        leftIconView.setColorFilter(color);
    }

    public void setRightIconTint(Integer color) {
        rightIconView.setColorFilter(color);
    }
}
