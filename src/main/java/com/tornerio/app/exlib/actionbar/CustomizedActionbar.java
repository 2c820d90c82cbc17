/*
 * Base action bar: a frame holding a title label and a shadow line, styled from XML attributes,
 * that scrolls an attached ListView back to the top when the bar itself is tapped. Subclasses
 * override getLayout, setupViews and applyAttributes and call super first in the last two, so the
 * views bound here are ready before subclass code uses them. The list is shared state, set through
 * setContentListView and read only when a click happens.
 */
package com.tornerio.app.exlib.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.app.exlib.ColorIds;
import com.tornerio.app.exlib.CustomizedFrameComponent;
import com.tornerio.app.exlib.DimenResources;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.StyleRes;
import com.tornerio.app.exlib.Styleable;

public class CustomizedActionbar extends CustomizedFrameComponent {
    private static final String TAG = ELibsLog.getLogTag(CustomizedActionbar.class);
    ListView contentListView;
    TextView titleLabel;
    View shadowView;

    public CustomizedActionbar(Context context) {
        super(context);
    }

    public CustomizedActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedActionbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        // Every layout used for this bar must contain the shadow view, which setupViews uses
        // without a null check; the title label may be absent, as each title method checks it for
        // null.
        return LayoutRes.actionbar_default;
    }

    @Override
    protected void setupViews() {
        // Width fills the parent and height comes from the actionbar_height dimension, replacing
        // whatever layout params the view had at this point.
        this.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(DimenResources.actionbar_height)));
        titleLabel = (TextView) findViewById(ResourceIds.id_actionbar_title);
        shadowView = findViewById(ResourceIds.id_actionbar_shadow);

        if (titleLabel != null) {
            titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleLabel.setTextColor(Color.BLACK);
            // setTextAppearance runs last, so any text size or color defined by TextStyle_Medium
            // replaces the 18 dip and black set just above; applyAttributes may set the color
            // again afterwards.
            titleLabel.setTextAppearance(getContext(), StyleRes.TextStyle_Medium);
        }
        shadowView.setBackgroundColor(-5066062);

        // Tapping the action bar scrolls the attached list back to the top
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentListView != null) {
                    contentListView.smoothScrollToPosition(0);
                    // The smooth scroll animates over time, so after 300 ms the list is checked
                    // and, if its first visible row is still past 0, it jumps straight to the top
                    // with setSelection. The Handler is created inside onClick and so posts to the
                    // UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (contentListView.getFirstVisiblePosition() > 0) {
                                contentListView.setSelection(0);
                            }
                        }
                    }, 300);
                }
            }
        });
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.CustomizedActionbar, defStyle, 0);
            try {
                // With no attributes none of this runs; otherwise the defaults are the
                // base_actionbar_background color, a visible shadow, no title and black title
                // text.
                setBackgroundColor(a.getColor(Styleable.CustomizedActionbar_actionbarBackground, getResources().getColor(ColorIds.base_actionbar_background)));

                if (a.getBoolean(Styleable.CustomizedActionbar_actionbarShadowEnable, true)) {
                    showShadow();
                } else {
                    hideShadow();
                }

                // A missing title attribute gives null, which setActionbarTitleLabel treats as
                // empty and hides the label.
                setActionbarTitleLabel(a.getString(Styleable.CustomizedActionbar_actionbarTitleLabel));
                setActionbarTitleColor(a.getColor(Styleable.CustomizedActionbar_actionbarTitleColor, Color.BLACK));
            } finally {
                a.recycle();
            }
        }
    }


    /*************************************
     * Shadow Line Properties
     ************************************/
    public void showShadow() {
        shadowView.setVisibility(View.VISIBLE);
    }

    public void hideShadow() {
        shadowView.setVisibility(View.GONE);
    }
    /*************************************
     * Shadow Line Properties END
     ************************************/

    /*************************************
     * Title Properties
     ************************************/
    public void setActionbarTitleLabel(String label) {
        if (titleLabel != null) {
            // Null or empty text hides the label with GONE but keeps its previous text.
            if (TextUtils.isEmpty(label)) titleLabel.setVisibility(View.GONE);
            else {
                titleLabel.setText(label);
                titleLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setActionbarTitleLabel(int resId) {
        if (titleLabel != null) {
            // An id of 0 or below hides the label; a positive id shows it and loads that string.
            if (resId > 0) {
                titleLabel.setVisibility(View.VISIBLE);
                titleLabel.setText(resId);
            } else {
                titleLabel.setVisibility(View.GONE);
            }
        }
    }

    public void showActionbarTitleLabel() {
        if (titleLabel != null) {
            titleLabel.setVisibility(View.VISIBLE);
        }
    }

    public void setActionbarTitleColor(int color) {
        if (titleLabel != null) {
            titleLabel.setTextColor(color);
        }
    }

    /**
     * Only stores the reference; it is read when the bar is clicked, so a list set later still
     * takes effect, and null turns tap-to-top off.
     */
    public void setContentListView(ListView listView) {
        this.contentListView = listView;
    }

    /*************************************
     * Title Properties END
     ************************************/


    /************************************
     * Alpha Properties Begin
     ************************************/
    public void setActionBarAlpha(double alpha) {
        // Scales the fraction to the 0 to 255 drawable range and truncates: 0.5 gives 127 and 1.0
        // gives 255. Only the background drawable changes, not the title or shadow, and a
        // background must be present, as applyAttributes sets through setBackgroundColor.
        getBackground().setAlpha((int) (alpha * 255));
    }
    /************************************
     * Alpha Properties End
     ************************************/
}
