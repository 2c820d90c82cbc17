/*
 * Composite row that shows a place title and subtitle or, in a separate mode, a single add-place
 * entry. setupViews looks up the child views once, and the setters write to them afterwards.
 * setAddPlaceView switches the row into add-place mode by hiding the title, subtitle and divider,
 * and nothing here turns them back on. The divider methods implement DividerVisibility.
 */
package com.tornerio.app.exlib.composited;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tornerio.app.exlib.CustomizedFrameComponent;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class GeotagColumnView extends CustomizedFrameComponent implements DividerVisibility {

    private static final String TAG = ELibsLog.getLogTag(GeotagColumnView.class);

    TextView addPlaceText;
    TextView titleText;
    TextView subtitleText;
    View divider;
    View addPlaceDivider;

    public GeotagColumnView(Context context) {
        super(context);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
    }

    @Override
    protected int getLayout() {
        return LayoutRes.geotag_column;
    }

    @Override
    protected void setupViews() {
        addPlaceText = (TextView) findViewById(ResourceIds.geotag_column_add_place);
        addPlaceDivider = (View) findViewById(ResourceIds.geotag_column_add_place_divider);
        titleText = (TextView) findViewById(ResourceIds.geotag_column_title);
        subtitleText = (TextView) findViewById(ResourceIds.geotag_column_subtitle);
        // A view id missing from the layout leaves its field null. setTitleText, setSubtitleText
        // and the divider methods check for that; the other setters do not.
        divider = (View) findViewById(ResourceIds.geotag_column_divider);
    }

    public void setTitleText(String text) {
        if (this.titleText != null)
            this.titleText.setText(text);
    }

    public void setSubtitleText(String text) {
        if (this.subtitleText != null)
            this.subtitleText.setText(text);
    }

    /**
     * Expects a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setAddPlaceDividerVisibility(int visibility) {
        addPlaceDivider.setVisibility(visibility);
    }

    /**
     * For "Cafe" the entry shows that text, and for null or "" the entry and its divider become
     * GONE. Either way the title, subtitle and divider are hidden, so the row never shows both
     * modes at once.
     */
    public void setAddPlaceView(String text) {
        if ( addPlaceText != null) {
            if ( !TextUtils.isEmpty(text)) {
                addPlaceText.setVisibility(VISIBLE);
                addPlaceText.setText(text);
            } else {
                addPlaceText.setVisibility(GONE);
                addPlaceDivider.setVisibility(GONE);
            }
            titleText.setVisibility(GONE);
            subtitleText.setVisibility(GONE);
            divider.setVisibility(GONE);
        }
    }

    @Override
    public void showDivider() {
        if ( divider != null)
            divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDivider() {
        // INVISIBLE keeps the divider's space, so the row height stays the same when it is hidden.
        if ( divider != null)
            divider.setVisibility(View.INVISIBLE);
    }
}
