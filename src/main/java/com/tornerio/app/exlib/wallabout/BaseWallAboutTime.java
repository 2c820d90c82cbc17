/*
 * Shows a wall's start time and, optionally, an end time with a separator between them; every
 * constructor inflates the views from getLayout's layout. setHaveEndTime toggles the end time and
 * the separator as a pair, so after each call both have the same visibility.
 */
package com.tornerio.app.exlib.wallabout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.phone.R;

public class BaseWallAboutTime extends LinearLayout {

    public TextView start_time_view;
    public TextView end_time_view;
    View sep_view;

    public BaseWallAboutTime(Context context) {
        super(context);
        inflateLayout();
    }

    public BaseWallAboutTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BaseWallAboutTime(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    protected int getLayout () {
        return R.layout.base_wall_about_time;
    }

    protected void inflateLayout () {
        try {
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {
        }
        start_time_view = (TextView)findViewById(R.id.fragment_wall_about_start_time);
        end_time_view = (TextView)findViewById(R.id.fragment_wall_about_end_time);
        sep_view = (View)findViewById(R.id.fragment_wall_about_time_sep);
    }

    /**
     * Changes both views together; GONE rather than INVISIBLE, so a row with only a start time
     * takes no space for the hidden part.
     */
    public void setHaveEndTime (boolean have) {
        if (have) {
            end_time_view.setVisibility(View.VISIBLE);
            sep_view.setVisibility(View.VISIBLE);
        }
        else {
            end_time_view.setVisibility(View.GONE);
            sep_view.setVisibility(View.GONE);
        }
    }
}
