/*
 * Forms the base property row: a title, plus content text with a placeholder hint, each settable
 * from XML attributes or setters. The constructors call initViews and then applyAttributes, and
 * both of these, along with getLayout, can be overridden. Subclasses can therefore swap the
 * layout, find extra children and read their own attributes while reusing these setters. Whatever
 * layout getLayout returns must contain the title and content views.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BasePropertyRowView extends RelativeLayout {
    String title;
    String contentString;
    String placeholder;

    TextView titleView;
    TextView contentView;

    public BasePropertyRowView(Context context) {
        super(context);
        initViews();
    }

    public BasePropertyRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs, 0);
    }

    public BasePropertyRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(attrs, defStyle);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
    }

    /**
     * The field keeps the value passed here; text the view gains later can only be read through
     * getContentString.
     */
    public void setContentString(String contentString) {
        this.contentString = contentString;
        contentView.setText(this.contentString);
    }

    /**
     * Gravity applies only to the content text; the title keeps the gravity from the layout.
     */
    public void setContentGravity(int gravity) {
        contentView.setGravity(gravity);
    }

    /**
     * Reads the view rather than the field, so it returns an empty string, not null, when nothing
     * is shown.
     */
    public String getContentString(){
        return contentView.getText().toString();
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        contentView.setHint(this.placeholder);
    }

    protected int getLayout() {
        return Layouts.base_property_row_view;
    }

    /**
     * Runs inside the constructor, so an override executes before subclass field initializers;
     * fields it assigns must have no initializers, or they would be reset afterwards.
     */
    protected void initViews() {
        try {
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {}
        titleView = (TextView) findViewById(ViewResourceIds.base_property_row_title);
        contentView = (TextView) findViewById(ViewResourceIds.base_property_row_content);
    }

    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.BasePropertyRowView, defStyle, 0);
            try {
                setTitle(a.getString(Styleables.BasePropertyRowView_title));
                setContentString(a.getString(Styleables.BasePropertyRowView_contentString));
                setPlaceholder(a.getString(Styleables.BasePropertyRowView_contentPlaceholder));
            } finally {
                a.recycle();
            }
        }
    }
}
