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
 * "Posted to" row: the wall's banner, its name and a lock for walls that are not public.
 */
public class PostToSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(PostToSegment.class);
    ImageView bannerImage;
    TextView wallName;
    ImageView privateIcon;

    public PostToSegment(Context context) {
        this(context, null);
    }

    public PostToSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutRes.segment_post_to, this, true);
        bannerImage = (ImageView) findViewById(ResourceIds.segment_post_to_banner_image);
        wallName = (TextView) findViewById(ResourceIds.segment_post_to_wall_name);
        privateIcon = (ImageView) findViewById(ResourceIds.segment_post_to_private_icon);
    }

    public ImageView getBannerImageView() {
        return bannerImage;
    }

    public void setWallName(String name) {
        wallName.setText(name);
    }

    /**
     * The lock shows only when the wall is not public; null counts as not public.
     */
    public void setPrivateIcon(Boolean isPublic) {
        privateIcon.setVisibility(Boolean.TRUE.equals(isPublic) ? GONE : VISIBLE);
    }
}
