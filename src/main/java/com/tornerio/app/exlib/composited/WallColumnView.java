/*
 * Row for a wall entry with a banner image, a title, a divider and a privacy icon. isPrivate holds
 * the privacy flag, and setPrivate keeps the icon's visibility in step with it. setupViews
 * reapplies the flag as soon as the icon is found. Divider toggling comes from DividerVisibility.
 */
package com.tornerio.app.exlib.composited;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.CustomizedFrameComponent;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class WallColumnView extends CustomizedFrameComponent implements DividerVisibility {

    private static final String TAG = ELibsLog.getLogTag(WallColumnView.class);

    ImageView bannerImage;
    TextView titleText;
    View divider;
    ImageView privacyImage;
    /**
     * Starts false, so a new row hides the privacy icon until setPrivate(true) is called.
     */
    boolean isPrivate = false;

    public WallColumnView(Context context) {
        super(context);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
    }

    @Override
    protected int getLayout() {
        return LayoutRes.wall_column;
    }

    @Override
    protected void setupViews() {
        bannerImage = (ImageView) findViewById(ResourceIds.id_wall_banner);
        titleText = (TextView) findViewById(ResourceIds.id_wall_title);
        divider = (View) findViewById(ResourceIds.id_wall_divider);
        privacyImage = (ImageView) findViewById(ResourceIds.id_wall_privacy);
        // Applies the stored flag, which must come after privacyImage is assigned on the line
        // above.
        setPrivate(isPrivate);
    }

    public ImageView getBannerImage() {
        return this.bannerImage;
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }

    @Override
    public void showDivider() {
        if ( divider != null)
            divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDivider() {
        if ( divider != null)
            divider.setVisibility(View.INVISIBLE);
    }

    /**
     * Needs privacyImage to be found already. INVISIBLE keeps the icon's space whether or not it
     * shows.
     */
    public void setPrivate(boolean flag) {
        isPrivate = flag;
        if (isPrivate) {
            privacyImage.setVisibility(View.VISIBLE);
        } else {
            privacyImage.setVisibility(View.INVISIBLE);
        }
    }
}
