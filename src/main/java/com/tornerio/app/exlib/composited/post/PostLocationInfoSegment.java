/*
 * Inflates one information line with a leading icon, a text and a more icon. setDescriptionAndIcon
 * sets the text and shows or hides the leading icon in one call. The more icon is looked up, but
 * no method here changes it.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * One line of post information (date or place) with an optional icon in front.
 */
public class PostLocationInfoSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(PostLocationInfoSegment.class);
    ImageView locationIcon;
    TextView description;
    ImageView moreIcon;

    public PostLocationInfoSegment(Context context) {
        this(context, null);
    }

    public PostLocationInfoSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutRes.segment_post_location_info, this, true);
        locationIcon = (ImageView) findViewById(ResourceIds.post_location_info_location_icon);
        description = (TextView) findViewById(ResourceIds.post_location_info_description);
        moreIcon = (ImageView) findViewById(ResourceIds.post_location_info_more_icon);
    }

    /**
     * A null icon hides the icon view.
     */
    public void setDescriptionAndIcon(String text, Integer iconRes) {
        description.setText(text);
        // The parameter is an Integer, not an int, so null can mean no icon; a non-null value is
        // unboxed for setImageResource.
        if (iconRes == null) {
            locationIcon.setVisibility(GONE);
        } else {
            locationIcon.setImageResource(iconRes);
            // Both branches set visibility, because the same view may be filled once with an icon
            // and later without one.
            locationIcon.setVisibility(VISIBLE);
        }
    }
}
