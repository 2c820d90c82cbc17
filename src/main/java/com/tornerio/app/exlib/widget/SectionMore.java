/*
 * Builds a fixed-height list row whose image and text act as one "more" control: the constructor
 * inflates the row layout, sets AbsListView layout params and the app background, and caches both
 * children. The two setters apply visibility and the click listener to both children at once, so
 * they stay in step.
 */
package com.tornerio.app.exlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ColorIds;
import com.tornerio.app.exlib.DimenResources;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * List row with a "more" image and text that share one click listener.
 */
public class SectionMore extends RelativeLayout {

    private ImageView moreImage;
    private TextView moreText;

    public SectionMore(Context context) {
        this(context, null);
    }

    public SectionMore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionMore(Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_section_more, this);
        //set item params
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(DimenResources.section_more_height)
        );
        // Full width with a fixed height from resources; these are AbsListView params, the type a
        // ListView uses for its rows.
        setLayoutParams(params);
        //set item background
        setBackgroundColor(getResources().getColor(ColorIds.base_app_background));

        moreImage = (ImageView) findViewById(ResourceIds.section_more_image);
        moreText = (TextView) findViewById(ResourceIds.section_more_text);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to both children;
     * the row itself keeps its fixed height.
     */
    public void setMoreVisibility(int visibility) {
        moreImage.setVisibility(visibility);
        moreText.setVisibility(visibility);
    }

    /**
     * One listener for both children, so a tap on either triggers the same action; passing null
     * removes it from both.
     */
    public void setMoreClickListener(OnClickListener listener) {
        moreImage.setOnClickListener(listener);
        moreText.setOnClickListener(listener);
    }
}
