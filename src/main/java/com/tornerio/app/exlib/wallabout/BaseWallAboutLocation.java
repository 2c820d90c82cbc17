/*
 * Shows a wall's location as a name, an address row with icon, a map and a navigate link, all
 * inflated from getLayout's layout and exposed through fields. The address icon and text sit in
 * one section so setHaveAddress can show or hide them together. The MapView is only looked up
 * here; its lifecycle calls are left to the owner of this view.
 */
package com.tornerio.app.exlib.wallabout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import com.tornerio.app.phone.R;

public class BaseWallAboutLocation extends LinearLayout {

    public TextView name_view;
    LinearLayout address_section;
    public ImageView address_icon_view;
    public TextView address_view;
    public MapView map_view;
    public TextView navigate_view;

    public BaseWallAboutLocation(Context context) {
        super(context);
        inflateLayout();
    }

    public BaseWallAboutLocation(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BaseWallAboutLocation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    protected int getLayout () {
        return R.layout.base_wall_about_location;
    }

    protected void inflateLayout () {
        try {
            // Runs from every constructor; an OutOfMemoryError during inflation is caught and
            // leaves all the fields null.
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {
        }
        name_view = (TextView)findViewById(R.id.fragment_wall_about_location);
        address_section = (LinearLayout)findViewById(R.id.fragment_wall_about_location_address_section);
        address_icon_view = (ImageView)findViewById(R.id.fragment_wall_about_location_address_icon);
        address_view = (TextView)findViewById(R.id.fragment_wall_about_location_address);
        map_view = (MapView)findViewById(R.id.fragment_wall_about_map);
        navigate_view = (TextView)findViewById(R.id.fragment_wall_about_navigate);
    }

    /**
     * Hides the whole address section, icon and text at once; GONE frees the row's space in the
     * layout rather than leaving a blank gap.
     */
    public void setHaveAddress (boolean have) {
        if (have)
            address_section.setVisibility(View.VISIBLE);
        else
            address_section.setVisibility(View.GONE);
    }

}
