/*
 * Inflates a thumbnail-and-name layout into this RelativeLayout and hands out the two child views
 * through getters, so callers set the image and text themselves. All constructors chain to the
 * three-argument one, which does the inflation and lookups.
 */
package com.tornerio.app.exlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * Displays a thumbnail and text for related media.
 */
public class RelatedMediaView extends RelativeLayout {

    ImageView imageView;
    TextView textView;

    public RelatedMediaView(Context context) {
        this(context, null);
    }

    public RelatedMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelatedMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_related_media, this);
        // Looked up once after inflation; the getters return these same instances, or null if the
        // layout lacks the ids.
        imageView = (ImageView) findViewById(ResourceIds.related_media_image);
        textView = (TextView) findViewById(ResourceIds.related_media_name);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }
}
