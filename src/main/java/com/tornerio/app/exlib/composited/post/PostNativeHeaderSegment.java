/*
 * Lays out a post's media header vertically: one full-width header photo, then a row for further
 * photos. The segment only finds the two views. Callers load images into the header view and add
 * their own children to the row.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * Media header of a post: the first photo at full width, and a row below it that callers fill
 * with the other photos.
 */
public class PostNativeHeaderSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(PostNativeHeaderSegment.class);
    ImageView headerPhoto;
    LinearLayout expansionPhotos;

    public PostNativeHeaderSegment(Context context) {
        this(context, null);
    }

    public PostNativeHeaderSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        // VERTICAL stacks the header photo above the expansion row; a LinearLayout is horizontal
        // by default.
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(LayoutRes.segment_post_native_header, this, true);
        headerPhoto = (ImageView) findViewById(ResourceIds.id_post_medias_header_photo);
        expansionPhotos = (LinearLayout) findViewById(ResourceIds.id_post_medias_header_expansion_photo);
    }

    public ImageView getHeaderPhotoView() {
        return headerPhoto;
    }

    public LinearLayout getHeaderExpansionPhotoView() {
        return expansionPhotos;
    }
}
