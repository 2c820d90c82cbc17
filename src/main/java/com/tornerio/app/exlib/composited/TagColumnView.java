/*
 * Row showing one tag label plus a divider that callers toggle through DividerVisibility.
 * setupViews finds both child views, and the other methods skip them when they are null.
 */
package com.tornerio.app.exlib.composited;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tornerio.app.exlib.CustomizedFrameComponent;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class TagColumnView extends CustomizedFrameComponent implements DividerVisibility {

    private static final String TAG = ELibsLog.getLogTag(TagColumnView.class);

    TextView tagLabel;
    View divider;

    public TagColumnView(Context context) {
        super(context);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
    }

    @Override
    protected int getLayout() {
        return LayoutRes.tag_column;
    }

    @Override
    protected void setupViews() {
        tagLabel = (TextView) findViewById(ResourceIds.id_tag_label);
        divider = (View) findViewById(ResourceIds.id_tag_divider);
    }

    /**
     * Adds the "# " prefix, so "food" shows as "# food". A null name shows as "# null" through
     * string concatenation.
     */
    public void setTagLabel(String tagName) {
        if (tagLabel != null)
            tagLabel.setText("# " + tagName);
    }

    @Override
    public void showDivider() {
        if ( divider != null)
            divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDivider() {
        // INVISIBLE rather than GONE keeps the divider's space, so the row height does not jump.
        if ( divider != null)
            divider.setVisibility(View.INVISIBLE);
    }
}
