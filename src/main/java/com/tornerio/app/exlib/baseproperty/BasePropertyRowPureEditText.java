/*
 * Wraps a single editable text field that has an initial text and a hint. The constructors inflate
 * the layout and find the EditText before applying attributes, since every setter writes into that
 * view. Attributes are read from the BasePropertyRowPureTextView styleable, so both classes accept
 * the same contentString and contentPlaceholder names. Callers read what the user typed with
 * getNoteContent and can follow edits through setTextWatcher.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class BasePropertyRowPureEditText extends FrameLayout {
    String contentString;
    String placeholder;

    EditText contentView;

    public BasePropertyRowPureEditText(Context context) {
        super(context);
        initViews();
    }

    public BasePropertyRowPureEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs, 0);
    }

    public BasePropertyRowPureEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(attrs, defStyle);
    }

    protected void initViews() {
        try {
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {}
        contentView = (EditText) findViewById(ViewResourceIds.base_property_row_content);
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

    protected int getLayout() {
        return Layouts.base_property_row_pure_edit_text;
    }

    /**
     * Sets both the field and the visible text; later typing changes only the view, so
     * contentString keeps the last value set here.
     */
    public void setContentString(String contentString) {
        this.contentString = contentString;
        contentView.setText(this.contentString);
    }

    /**
     * Reads the live text from the EditText, so the result includes the user's edits, and it is an
     * empty string when nothing is typed.
     */
    public String getNoteContent() {
        return contentView.getText().toString();
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        contentView.setHint(this.placeholder);
    }

    /**
     * Adds a watcher rather than replacing one: each call registers another watcher, and every
     * registered watcher is notified.
     */
    public void setTextWatcher(TextWatcher watcher) {
        contentView.addTextChangedListener(watcher);
    }
}
