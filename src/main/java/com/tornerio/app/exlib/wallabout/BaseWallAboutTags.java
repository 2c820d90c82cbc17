/*
 * Wraps one tags TextView, inflated during construction from the layout that getLayout returns and
 * exposed as a public field for the caller to fill.
 */
package com.tornerio.app.exlib.wallabout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.phone.R;

public class BaseWallAboutTags extends LinearLayout {

    public TextView tags_view;

    public BaseWallAboutTags(Context context) {
        super(context);
        inflateLayout();
    }

    public BaseWallAboutTags(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BaseWallAboutTags(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    /**
     * A subclass may return another layout, but it needs a view with the tags id or tags_view ends
     * up null.
     */
    protected int getLayout () {
        return R.layout.base_wall_about_tags;
    }

    protected void inflateLayout () {
        try {
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {
        }
        tags_view = (TextView)findViewById(R.id.fragment_wall_about_tags);
    }

}
