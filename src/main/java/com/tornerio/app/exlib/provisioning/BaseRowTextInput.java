/*
 * Draws a labelled text row: a title TextView above an EditText, with the title, the starting
 * content and the hint optionally read from XML attributes. Every constructor inflates first, so
 * the fields exist before applyAttributes calls the setters. The one-argument constructor skips
 * attributes entirely. Fragments read and configure the EditText through getContentView.
 */
package com.tornerio.app.exlib.provisioning;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRowTextInput extends LinearLayout {

    TextView titleView;
    EditText contentEdit;

    public BaseRowTextInput(Context context) {
        super(context);

        // Inflate View
        inflateLayout();
    }

    public BaseRowTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflate View
        inflateLayout();

        // Apply Attributes
        applyAttributes(attrs, 0);
    }

    public BaseRowTextInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate View
        inflateLayout();

        // Apply Attributes
        applyAttributes(attrs, defStyleAttr);
    }

    /**
     * An override must still contain both lookup ids, or the fields stay null and the setters
     * throw.
     */
    protected int getLayout() {
        return ProvisioningLayouts.base_row_textinput;
    }

    protected void inflateLayout() {
        // If inflation throws OutOfMemoryError, the error is swallowed. The lookups below may then
        // find nothing, and later setter calls throw NullPointerException.
        try {
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {
            // Inflation is skipped when memory runs out
        }

        // Get all Views
        titleView = (TextView) findViewById(ProvisioningIds.base_row_textinput_title);
        contentEdit = (EditText) findViewById(ProvisioningIds.base_row_textinput_content);
    }

    protected void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // defStyleAttr serves as the default style attribute, with no default style resource
            // (0).
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, ProvisioningStyleables.BaseRowTextInput, defStyleAttr, 0);

            try {
                // getString returns null for an attribute left unset; setText(null) shows empty
                // text and setHint(null) clears the hint.
                setTitle(styledAttributes.getString(ProvisioningStyleables.BaseRowTextInput_title));
                setContentString(styledAttributes.getString(ProvisioningStyleables.BaseRowTextInput_contentString));
                setPlaceholder(styledAttributes.getString(ProvisioningStyleables.BaseRowTextInput_contentPlaceholder));
            } finally {
                // In finally, so the TypedArray is returned to the system even if a setter throws.
                styledAttributes.recycle();
            }
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContentString(String contentString) {
        contentEdit.setText(contentString);
    }

    public void setPlaceholder(String placeholder) {
        contentEdit.setHint(placeholder);
    }

    /**
     * Returns the live EditText, not a copy; fragments set its input type, window token and text
     * through it.
     */
    public EditText getContentView() {
        return contentEdit;
    }

}
