package com.tornerio.app.exlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Understands how to boot up components based on layout XML defines.
 */
public abstract class CustomizedFrameComponent extends RelativeLayout {

    private final static String LOG_TAG = ELibsLog.getLogTag(CustomizedFrameComponent.class);

    public CustomizedFrameComponent(Context context) {
        this(context, null);
    }

    public CustomizedFrameComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates, sets up views, then applies attributes. These hooks run before subclass field
     * initializers, which then overwrite fields set here. attrs is null when the one-argument
     * constructor is used.
     */
    public CustomizedFrameComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
        setupViews();
        applyAttributes(attrs, defStyle);
    }

    protected void logInflateError(OutOfMemoryError e) {
        ELibsLog.debug(LOG_TAG, "inflate error due to memory");
    }

    protected void inflateLayout() {
        try {
            View.inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError e) {
            logInflateError(e);
        }
    }

    /**
     * if {@link #getLayout()} didn't do magic; then extend this method for
     * setup {@link android.view.View}.
     */
    protected abstract void setupViews();

    /**
     * start process {@link android.util.AttributeSet},
     * eg, {@link android.content.res.TypedArray}
     * @param attrs {@link android.util.AttributeSet}
     * @param defStyle default style
     */
    protected abstract void applyAttributes(AttributeSet attrs, int defStyle);

    /**
     * @return layout res for inflation
     */
    protected abstract int getLayout();

}
