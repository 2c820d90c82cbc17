/*
 * Extends the base property row with an accessory image beside the title and content. It hooks
 * into the parent's construction by overriding getLayout, initViews and applyAttributes, which the
 * parent constructors call, so the accessory view is found and attributes come from this class's
 * own styleable. bindValues lets code fill a row after creation and applies only the values it is
 * given.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BasePropertyRowAccesoryDetailView extends BasePropertyRowView {
    ImageView accesoryDetailView;

    public BasePropertyRowAccesoryDetailView(Context context) {
        super(context);
    }

    public BasePropertyRowAccesoryDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePropertyRowAccesoryDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return Layouts.base_property_row_accesory_detail_view;
    }

    @Override
    protected void initViews() {
        // Runs inside the parent constructor; the field keeps this assignment because it has no
        // initializer that would run afterwards and reset it.
        super.initViews();
        accesoryDetailView = (ImageView) findViewById(ViewResourceIds.base_property_row_accesory_detail);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        // Replaces the parent's attribute reading entirely: title, content and placeholder are
        // read from this class's styleable, not from BasePropertyRowView's.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.BasePropertyRowAccesoryDetailView, defStyle, 0);
            try {
                setTitle(a.getString(Styleables.BasePropertyRowAccesoryDetailView_title));
                setContentString(a.getString(Styleables.BasePropertyRowAccesoryDetailView_contentString));
                setPlaceholder(a.getString(Styleables.BasePropertyRowAccesoryDetailView_contentPlaceholder));

                // -1 means no accessory image was given, which leaves the image the layout
                // declares.
                int accesoryDetailViewResourceID = a.getInt(Styleables.BasePropertyRowAccesoryDetailView_accesoryDetailViewResourceID, -1);

                if (accesoryDetailViewResourceID != -1) {
                    setAccesoryDetailViewResource(accesoryDetailViewResourceID);
                }

            } finally {
                a.recycle();
            }
        }
    }

    public void setAccesoryDetailViewResource(Integer accesoryDetailViewResourceID) {
        accesoryDetailView.setImageResource(accesoryDetailViewResourceID);
    }

    /**
     * A null argument leaves the current value in place, so a null listener keeps any earlier one
     * instead of clearing it.
     */
    public void bindValues(String title, String contentString, String placeHolder, Integer accesoryDetailViewID, OnClickListener listener) {
        if (title != null) setTitle(title);
        if (contentString != null) setContentString(contentString);
        if (placeHolder != null) setPlaceholder(placeHolder);
        if (accesoryDetailViewID != null) setAccesoryDetailViewResource(accesoryDetailViewID);
        if (listener != null) setOnClickListener(listener);
    }
}
