/*
 * Shows a category name next to a numeric count inside a CustomizedFrameComponent, overriding that
 * parent's layout, view-lookup and attribute hooks. setupViews fills labelView and countView,
 * which applyAttributes and the setters then write to. categoryCount mirrors the number currently
 * shown, so repeated updates with the same value can be skipped.
 */
package com.tornerio.app.exlib.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tornerio.app.exlib.ColorIds;
import com.tornerio.app.exlib.CustomizedFrameComponent;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class CategoricalButton extends CustomizedFrameComponent {
    private static final String logTag = ELibsLog.getLogTag(CategoricalButton.class);

    protected TextView labelView;
    protected TextView countView;
    /**
     * Starts at 0; until an attribute or setCategoryCount changes it, this is the value the count
     * view is expected to show.
     */
    int categoryCount = 0;

    public CategoricalButton(Context context) {
        super(context);
    }

    public CategoricalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoricalButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return LayoutRes.layout_categorical;
    }

    @Override
    protected void setupViews() {
        countView = (TextView) findViewById(ResourceIds.id_catalog_count);
        labelView = (TextView) findViewById(ResourceIds.id_catalog_type);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.CategoricalButton, defStyleAttr, 0);
            try {
                String title = typedArray.getString(Styleable.CategoricalButton_categoricalLabel);
                // A missing categoricalCount gives 0, which is still written to the count view as
                // the text "0".
                int count = typedArray.getInteger(Styleable.CategoricalButton_categoricalCount, 0);
                boolean isAllCap = typedArray.getBoolean(Styleable.CategoricalButton_categoricalLabelAllCap, false);

                labelView.setText(title);
                categoryCount = count;
                countView.setText(String.valueOf(categoryCount));
                labelView.setAllCaps(isAllCap);

                // The label colour defaults to the brand red resource and the count colour to
                // black, each chosen independently.
                int labelColor = typedArray.getColor(Styleable.CategoricalButton_categoricalLabelColor,
                        getResources().getColor(ColorIds.base_app_brand_red)
                );
                labelView.setTextColor(labelColor);

                int countColor = typedArray.getColor(Styleable.CategoricalButton_categoricalCountColor, Color.BLACK);
                countView.setTextColor(countColor);
            } finally {
                typedArray.recycle();
            }
        }
    }

    public void setCategoryCount(int categoryCount) {
        // Skips the text update when the number is unchanged; for example, calling with 5 twice
        // sets the text "5" only once.
        if (categoryCount != this.categoryCount) {
            this.categoryCount = categoryCount;
            countView.setText(String.valueOf(this.categoryCount));
        }
    }

    public void setCategoryTypeLabel(String label) {
        labelView.setText(label);
    }
}
