/*
 * Builds the basic-info block of a wall's about screen by inflating a layout into this
 * LinearLayout and caching its child views in fields for callers to fill in. Each constructor runs
 * inflateLayout, which takes the layout from getLayout, so a subclass can swap in another layout
 * as long as it keeps the same view ids. setWallID and setPrivate are the only setters here; the
 * other views are filled through the public fields.
 */
package com.tornerio.app.exlib.wallabout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.baseproperty.AspectRatioImageView;
import com.tornerio.app.exlib.baseproperty.KerningTextView;
import com.tornerio.app.phone.R;

public class BaseWallAboutBasicInfo extends LinearLayout {

    public AspectRatioImageView banner_view;
    public TextView title_view;
    KerningTextView id_view;
    public ImageView privacy_view;
    public ImageView creator_profile_view;
    public TextView creator_dsp_name_view;
    public TextView invite_view;

    public BaseWallAboutBasicInfo(Context context) {
        super(context);
        inflateLayout();
    }

    public BaseWallAboutBasicInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BaseWallAboutBasicInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    /**
     * Called from the constructors before any subclass field initializers run, so an override must
     * return a constant rather than read instance state.
     */
    protected int getLayout () {
        return R.layout.base_wall_about_basic_info;
    }

    protected void inflateLayout () {
        try {
            // If inflation runs out of memory the error is caught, findViewById then finds nothing
            // and every field below stays null.
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {
        }
        banner_view = (AspectRatioImageView)findViewById(R.id.fragment_wall_about_banner);
        title_view = (TextView)findViewById(R.id.fragment_wall_about_title);
        id_view = (KerningTextView)findViewById(R.id.fragment_wall_about_id);
        privacy_view = (ImageView)findViewById(R.id.fragment_wall_about_privacy);
        creator_profile_view = (ImageView)findViewById(R.id.fragment_wall_about_creator_profile);
        creator_dsp_name_view = (TextView)findViewById(R.id.fragment_wall_about_creator_dsp_name);
        invite_view = (TextView)findViewById(R.id.fragment_wall_about_invite);
    }

    public void setWallID (String id) {
        // Prefixes the id, so "wall1" shows as "@wall1"; a null id shows as "@null" by Java string
        // concatenation.
        String id_str = "@"+id;
        id_view.setText(id_str);
    }

    public void setPrivate (boolean isPrivate) {
        // GONE rather than INVISIBLE, so a public wall leaves no blank space where the icon would
        // be.
        if (isPrivate)
            privacy_view.setVisibility(View.VISIBLE);
        else
            privacy_view.setVisibility(View.GONE);
    }

}
