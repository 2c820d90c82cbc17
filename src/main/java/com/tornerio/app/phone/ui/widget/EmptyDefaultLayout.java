/*
 * Shows a placeholder with a title, a description and an action button, inflated into this
 * LinearLayout from a layout resource that subclasses can swap through getLayout. Both
 * constructors call initViews, which inflates the layout and then looks up the three child views.
 * Each setter hides its view when given null and otherwise shows it with the given text.
 */
package com.tornerio.app.phone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.button.ActionButton;
import com.tornerio.app.phone.R;

public class EmptyDefaultLayout extends LinearLayout {

    TextView titleView;
    TextView descriptionView;
    ActionButton actionButton;

    public EmptyDefaultLayout(Context context) {
        super(context);
        initViews();
    }

    public EmptyDefaultLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * A subclass may return another layout, but it must carry the same three ids, or the lookups
     * in initViews yield null and the setters do nothing.
     */
    protected int getLayout() {
        return R.layout.component_empty_default;
    }

    protected void initViews() {
        try {
            // If inflation runs out of memory, the error is swallowed and every lookup below
            // returns null.
            View.inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {
        }
        titleView = (TextView) findViewById(R.id.id_empty_default_title);
        descriptionView = (TextView) findViewById(R.id.id_empty_default_description);
        actionButton = (ActionButton) findViewById(R.id.id_empty_default_action_button);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setVisibility(title != null ? View.VISIBLE : View.GONE);
            titleView.setText(title);
        }
    }

    public void setDescription(String description) {
        if (descriptionView != null) {
            descriptionView.setVisibility(description != null ? View.VISIBLE : View.GONE);
            descriptionView.setText(description);
        }
    }

    public void setActionButton(String text, OnClickListener listener) {
        if (actionButton != null) {
            actionButton.setVisibility(text != null ? View.VISIBLE : View.GONE);
            actionButton.setText(text);
            actionButton.setOnClickListener(listener);
        }
    }
}
