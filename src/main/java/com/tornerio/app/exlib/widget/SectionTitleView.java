/*
 * Applies a shared section-title style in code: text color, a pixel text size, padding and
 * background all come from resources in the three-argument constructor, which the other two chain
 * to. setTitleText accepts either a plain string or a string resource id.
 */
package com.tornerio.app.exlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.tornerio.app.exlib.ColorIds;
import com.tornerio.app.exlib.DimenResources;

/**
 * Title text of a section, with the common section title style applied.
 */
public class SectionTitleView extends TextView 
{
    public SectionTitleView(Context context) {
        this(context, null);
    }

    public SectionTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // If any resource lookup fails, the exception is printed and the remaining style steps are
        // skipped, leaving whatever was already applied.
        try {
        	//set the common style
            setTextColor(getResources().getColor(ColorIds.warm_grey_161));
            // The size resource is read as whole pixels and applied with COMPLEX_UNIT_PX, so it is
            // not scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimensionPixelOffset(DimenResources.section_title_text_size));
            setPadding(getResources().getDimensionPixelOffset(
            				DimenResources.wall_stage_title_view_padding_horizontal),
                    getResources().getDimensionPixelOffset(
                    		DimenResources.wall_stage_title_view_padding_top),
                    getResources().getDimensionPixelOffset(
                    		DimenResources.wall_stage_title_view_padding_horizontal),
                    getResources().getDimensionPixelOffset(
                    		DimenResources.wall_stage_title_view_padding_bottom)
            );
            setBackgroundColor(getResources().getColor(ColorIds.base_app_background));
        } catch (Exception e) {
            System.out.println("something wrong");
        }
        
    }
    
    public void setTitleText(String title){
    	this.setText(title);
    }
    
    /**
     * Declared final, unlike the String overload; getText keeps any styling spans in the resource
     * string.
     */
    public final void setTitleText(int title){
    	this.setText(getContext().getResources().getText(title));
    }

}
