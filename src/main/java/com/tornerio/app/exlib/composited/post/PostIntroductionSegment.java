/*
 * Builds the post header from a layout and routes clicks and tags to three targets: the whole
 * segment for the post, the creator picture and name together, and the place line. The place line
 * is a nested PostLocationInfoSegment, shown only for a non-empty place and always without an
 * icon. The post time and the backdate exclude each other: setPostDate and setBackdate each show
 * their own view and hide the other, so the last call wins.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * Post header: the creator's picture and name, the place, and either the post time or a
 * backdate (year over "Mon, dd").
 */
public class PostIntroductionSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(PostIntroductionSegment.class);
    ImageView creatorImage;
    TextView creatorName;
    PostLocationInfoSegment locationInfo;
    TextView postDate;
    View backdateFrame;
    TextView backdateYear;
    TextView backdateDate;

    public PostIntroductionSegment(Context context) {
        this(context, null);
    }

    public PostIntroductionSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutRes.segment_post_introduction, this, true);
        creatorImage = (ImageView) findViewById(ResourceIds.post_introduction_creator_image);
        creatorName = (TextView) findViewById(ResourceIds.post_introduction_creator_name);
        locationInfo = (PostLocationInfoSegment) findViewById(ResourceIds.post_introduction_location_info);
        postDate = (TextView) findViewById(ResourceIds.post_backdate_segment_post_date);
        backdateFrame = findViewById(ResourceIds.post_backdate_segment_backdate_frame);
        backdateYear = (TextView) findViewById(ResourceIds.post_backdate_segment_backdate_year);
        backdateDate = (TextView) findViewById(ResourceIds.post_backdate_segment_backdate_date);
    }

    public ImageView getCreatorImage() {
        return creatorImage;
    }

    /**
     * The listener and tag go on this whole segment, not on a child, so the handler reads the post
     * tag from the segment view.
     */
    public void setPostClick(OnClickListener listener, String tag) {
        setOnClickListener(listener);
        setTag(tag);
    }

    public void setCreatorName(String name) {
        creatorName.setText(name);
    }

    /**
     * The picture and the name share the listener and the tag.
     */
    public void setCreatorClick(OnClickListener listener, String tag) {
        creatorImage.setOnClickListener(listener);
        creatorImage.setTag(tag);
        creatorName.setOnClickListener(listener);
        creatorName.setTag(tag);
    }

    /**
     * Same as setCreatorClick; either name gives the same result.
     */
    public void setCreatorClickListener(OnClickListener listener, String tag) {
        setCreatorClick(listener, tag);
    }

    public void setLocationClick(OnClickListener listener, String tag) {
        locationInfo.setOnClickListener(listener);
        locationInfo.setTag(tag);
    }

    /**
     * Same as setLocationClick; either name gives the same result.
     */
    public void setLocationClickListener(OnClickListener listener, String tag) {
        setLocationClick(listener, tag);
    }

    /**
     * A null or empty place hides the place line.
     */
    public void setPostLocation(String location) {
        if (TextUtils.isEmpty(location)) {
            locationInfo.setVisibility(GONE);
        } else {
            // A null icon makes the nested segment hide its icon, so the place shows as text only.
            locationInfo.setDescriptionAndIcon(location, null);
            locationInfo.setVisibility(VISIBLE);
        }
    }

    /**
     * The year and the short date go on separate lines inside the backdate frame; the frame is
     * shown and the plain post date is hidden.
     */
    public void setBackdate(String year, String date) {
        backdateYear.setText(year);
        backdateDate.setText(date);
        backdateFrame.setVisibility(VISIBLE);
        postDate.setVisibility(GONE);
    }

    public void setPostDate(String date) {
        postDate.setText(date);
        // Showing the date and hiding the backdate frame in one call keeps only one of them
        // visible.
        postDate.setVisibility(VISIBLE);
        backdateFrame.setVisibility(GONE);
    }
}
