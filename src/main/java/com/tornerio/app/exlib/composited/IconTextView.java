/*
 * Horizontal row of a left icon, a text and a right icon, built from a layout and styled from
 * attributes at construction. The two-argument constructor inflates the children and reads every
 * attribute into locals. It then replaces each child's layout params and content in one pass. The
 * class adds no setters, so these values are fixed by the attributes.
 */
package com.tornerio.app.exlib.composited;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class IconTextView extends LinearLayout {

    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView contentText;
    
    public IconTextView(Context context) {
        // Passes null attrs, so no XML attribute values reach the styled lookup below.
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the children directly, so the findViewById
        // calls below find them.
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_icon_text, this);
        leftIcon = (ImageView) findViewById(ResourceIds.icon_text_view_left_icon);
        rightIcon = (ImageView) findViewById(ResourceIds.icon_text_view_right_icon);
        contentText = (TextView) findViewById(ResourceIds.icon_text_view_content_text);
        
        // The TypedArray must be recycled, and the finally block does this even if a setter below
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.IconTextView, 0 , 0);
        try {
            String contentString = a.getString(Styleable.IconTextView_contentText);
            int contentTextColor = a.getColor(Styleable.IconTextView_contentTextColor, Color.BLACK);
            float contentTextSize = a.getDimension(Styleable.IconTextView_contentTextSize, -1);
            // Pixel offsets are truncated to whole pixels, so 4.5px becomes 4.
            int marginLeft = a.getDimensionPixelOffset(Styleable.IconTextView_contentTextMarginLeft, 0);
            int marginRight = a.getDimensionPixelOffset(Styleable.IconTextView_contentTextMarginRight, 0);

            int leftIconRes = a.getResourceId(Styleable.IconTextView_leftIconSrc, 0);
            // Without a size attribute, the icon gets 0 by 0 layout params.
            int leftIconSize = a.getDimensionPixelOffset(Styleable.IconTextView_leftIconSize, 0);
            // Tints default to black, so an icon without a tint attribute is still recolored black
            // by setColorFilter.
            int leftIconTint = a.getColor(Styleable.IconTextView_leftIconTint, Color.BLACK);

            int rightIconRes = a.getResourceId(Styleable.IconTextView_rightIconSrc, 0);
            int rightIconSize = a.getDimensionPixelOffset(Styleable.IconTextView_rightIconSize, 0);
            int rightIconTint = a.getColor(Styleable.IconTextView_rightIconTint, Color.BLACK);

            LinearLayout.LayoutParams params;
            
            // Fresh params replace whatever the inflated layout gave the text, so its margins and
            // gravity come only from the attributes.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.setMargins(marginLeft, 0, marginRight, 0);
            contentText.setLayoutParams(params);
            contentText.setText(contentString);
            contentText.setTextColor(contentTextColor);
            // getDimension already returned pixels, so COMPLEX_UNIT_PX avoids scaling the size a
            // second time.
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            
            // Equal width and height keep each icon square.
            params = new LinearLayout.LayoutParams(leftIconSize, leftIconSize);
            params.gravity = Gravity.CENTER;
            leftIcon.setLayoutParams(params);
            leftIcon.setImageResource(leftIconRes);
            leftIcon.setColorFilter(leftIconTint);

            params = new LinearLayout.LayoutParams(rightIconSize, rightIconSize);
            params.gravity = Gravity.CENTER;
            rightIcon.setLayoutParams(params);
            rightIcon.setImageResource(rightIconRes);
            rightIcon.setColorFilter(rightIconTint);
        } finally {
            a.recycle();
        }
    }
}
