/*
 * Wraps a single description TextView: every constructor inflates the layout chosen by getLayout
 * into this LinearLayout and caches the text view in a public field for the caller to fill.
 */
package com.tornerio.app.exlib.wallabout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.phone.R;

public class BaseWallAboutDescription extends LinearLayout {

    public TextView description_view;

    public BaseWallAboutDescription(Context context) {
        super(context);
        inflateLayout();
    }

    public BaseWallAboutDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BaseWallAboutDescription(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    /**
     * Overridable so a subclass can supply another layout, which must still contain the
     * description id.
     */
    protected int getLayout () {
        return R.layout.base_wall_about_description;
    }

    protected void inflateLayout () {
        try {
            // An OutOfMemoryError here is caught, which leaves description_view null.
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {
        }
        description_view = (TextView)findViewById(R.id.fragment_wall_about_description);
    }

}
