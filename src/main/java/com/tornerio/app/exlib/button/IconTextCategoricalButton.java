/*
 * Pairs an icon with a text label inside a CustomizedFrameComponent, overriding its layout,
 * view-lookup and attribute hooks. setupViews binds iconView and labelView, and applyAttributes
 * and the public setters write to those two views, so the setters rely on setupViews having run.
 * The label text and icon can come from XML attributes or be changed later in code.
 */
package com.tornerio.app.exlib.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.CustomizedFrameComponent;
import com.tornerio.app.exlib.DrawableRes;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class IconTextCategoricalButton extends CustomizedFrameComponent {
    private static final String logTag = ELibsLog.getLogTag(IconTextCategoricalButton.class);

    protected ImageView iconView;
    protected TextView labelView;

    public IconTextCategoricalButton(Context context) {
        super(context);
    }

    public IconTextCategoricalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextCategoricalButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return LayoutRes.item_icontext_categoricalbutton;
    }

    @Override
    protected void setupViews() {
        iconView = (ImageView) findViewById(ResourceIds.id_catalog_icon);
        labelView = (TextView) findViewById(ResourceIds.id_catalog_label);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.IconTextCategoricalButton, defStyleAttr, 0);
            try {
                String label = typedArray.getString(Styleable.IconTextCategoricalButton_categoricalLabel);
                labelView.setText(label);

                // getResourceId gives the referenced drawable id and falls back to
                // icon_actionbar_back when categoricalIcon is absent, so an icon is set whenever
                // attributes are present.
                int iconRes = typedArray.getResourceId(Styleable.IconTextCategoricalButton_categoricalIcon, DrawableRes.icon_actionbar_back);
                setButtonIconResource(iconRes);
            } finally {
                typedArray.recycle();
            }
        }
    }

    public void setButtonIconResource(int iconResource) {
        iconView.setImageResource(iconResource);
    }

    /**
     * The String and resource-id overloads both replace the label text; the int form resolves the
     * string resource through the TextView.
     */
    public void setButtonText(String text) {
        labelView.setText(text);
    }

    public void setButtonText(int textRes) {
        labelView.setText(textRes);
    }
}
