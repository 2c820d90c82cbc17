/*
 * Header row for a post message: it inflates its layout into itself, caches the creator image, the
 * creator name and a PostLocationInfoSegment child, and exposes setters for their content,
 * listeners and tags. Clicks on the row go to the heading listener, while the creator image and
 * name share a separate listener and tag, so a shared handler can tell them apart by tag. The
 * constructor runs initViews, so the fields are set before any setter is called.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class PostMessageHeaderSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(PostMessageHeaderSegment.class);
    ImageView creatorImage;
    TextView creatorName;
    PostLocationInfoSegment locationInfo;

    public PostMessageHeaderSegment(Context context) {
        super(context);
        initViews();
    }

    void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        layoutInflater.inflate(LayoutRes.segment_post_message_header, this, true);

        creatorImage = (ImageView) findViewById(ResourceIds.post_introduction_creator_image);
        creatorName = (TextView) findViewById(ResourceIds.post_introduction_creator_name);
        locationInfo = (PostLocationInfoSegment) findViewById(ResourceIds.post_introduction_location_info);
    }

    public ImageView getCreatorImage() {
        return creatorImage;
    }

    /**
     * The location text and icon id are passed straight to the location child; a null imageResId
     * is handed on as it is.
     */
    public void setCreatorAndLocation(String creator, String location, Integer imageResId) {
        creatorName.setText(creator);
        locationInfo.setDescriptionAndIcon(location, imageResId);
    }

    public void setClickListeners(OnClickListener onCreatorImageListener, OnClickListener onHeadingListener) {
        setOnClickListener(onHeadingListener);

        // The creator views are null-checked here, so listeners and tags can be set without
        // throwing when the layout lacks those ids.
        if (creatorImage != null)
            creatorImage.setOnClickListener(onCreatorImageListener);
        if (creatorName != null)
            creatorName.setOnClickListener(onCreatorImageListener);
    }

    public void setClickTags(String creatorTag, String headingTag) {
        setTag(headingTag);
        if (creatorImage != null)
            creatorImage.setTag(creatorTag);
        if (creatorName != null)
            creatorName.setTag(creatorTag);
    }

    /**
     * The location child gets its own listener and tag, separate from the row and creator ones.
     */
    public void setLocationClick(OnClickListener onLocationClick, String tag) {
        locationInfo.setOnClickListener(onLocationClick);
        locationInfo.setTag(tag);
    }
}
