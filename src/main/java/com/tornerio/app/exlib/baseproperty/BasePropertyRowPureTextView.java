/*
 * Shows one read-only line of content text, with a hint that appears while the text is empty. The
 * constructors inflate the layout and find the text view before applying the contentString and
 * contentPlaceholder attributes, because both setters write straight into that view.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BasePropertyRowPureTextView extends FrameLayout {
    String contentString;
    String placeholder;

    TextView contentView;

    public BasePropertyRowPureTextView(Context context) {
        super(context);
        initViews();
    }

    public BasePropertyRowPureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs, 0);
    }

    public BasePropertyRowPureTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(attrs, defStyle);
    }

    protected void initViews() {
        try {
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {}
        contentView = (TextView) findViewById(ViewResourceIds.base_property_row_content);
    }

    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.BasePropertyRowPureTextView, defStyle, 0);
            try {
                setContentString(a.getString(Styleables.BasePropertyRowPureTextView_contentString));
                setPlaceholder(a.getString(Styleables.BasePropertyRowPureTextView_contentPlaceholder));
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Called from initViews inside the constructors, so a subclass override runs before that
     * subclass's own field initializers.
     */
    protected int getLayout() {
        return Layouts.base_property_row_pure_text_view;
    }

    /**
     * Passing null clears the text, which lets the placeholder hint show.
     */
    public void setContentString(String contentString) {
        this.contentString = contentString;
        contentView.setText(this.contentString);
    }

    /**
     * The hint is visible only while the content text is empty.
     */
    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        contentView.setHint(this.placeholder);
    }
}
