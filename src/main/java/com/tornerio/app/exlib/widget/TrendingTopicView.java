package com.tornerio.app.exlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * Represents a single trending topic.
 */
public class TrendingTopicView extends FrameLayout {

    private ImageView thumbnailView;
    private ImageView maskView;
    private TextView titleView;

    public TrendingTopicView(Context context) {
        this(context, null);
    }

    public TrendingTopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendingTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes.view_trending_topic, this);
        // Clickable so the whole tile takes taps and press state, not only its children.
        setClickable(true);
        thumbnailView = (ImageView) findViewById(ResourceIds.trending_topic_view_thumbnail);
        maskView = (ImageView) findViewById(ResourceIds.trending_topic_view_mask);
        titleView = (TextView) findViewById(ResourceIds.trending_topic_view_title);
    }

    /**
     * Size in pixels; thumbnail and mask become the same square. Only the width and height of
     * their existing params change, so margins or gravity set in the layout are kept.
     */
    public void setBannerImageSize(int bannerImageSize) {
        ViewGroup.LayoutParams params = thumbnailView.getLayoutParams();
        params.width = bannerImageSize;
        params.height = bannerImageSize;
        thumbnailView.setLayoutParams(params);
        params = maskView.getLayoutParams();
        params.width = bannerImageSize;
        params.height = bannerImageSize;
        maskView.setLayoutParams(params);
    }


}
