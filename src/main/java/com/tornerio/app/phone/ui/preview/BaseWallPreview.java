/*
 * Abstract LinearLayout for wall previews: the constructor inflates the subclass layout into this
 * view and then lets the subclass look up its child views. populate is left for subclasses to call
 * once data is available.
 */
package com.tornerio.app.phone.ui.preview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tornerio.app.phone.util.LogUtils;

public abstract class BaseWallPreview extends LinearLayout {
    @SuppressWarnings("unused")
    private static final String TAG = LogUtils.getTagName(BaseWallPreview.class);

    /**
     * Runs subclass methods before subclass field initializers, so a subclass field given an
     * initializer would overwrite what bindViews stored.
     */
    protected BaseWallPreview(Context context) {
        super(context);

        // Init layout
        inflateLayout();

        // Bind UI views
        bindViews();
    }

    protected abstract int getLayout();

    protected void inflateLayout() {
        // An OutOfMemoryError during inflation is caught and ignored, leaving the view without
        // children, so bindViews and populate must cope with null views.
        try {
            View.inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {}
    }

    protected abstract void bindViews();

    protected abstract void populate();
}
