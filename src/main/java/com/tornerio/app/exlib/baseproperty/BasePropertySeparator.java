/*
 * Divider view that inflates a layout holding an inner separator view and insets it horizontally
 * through left and right margins. The insets come from the insetLeft and insetRight XML attributes
 * or from setSeparatorInsets at runtime. Both paths go through setMargins, which works only when
 * the inner view's layout params support margins.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class BasePropertySeparator extends FrameLayout {
	
	/**
	 * Inner line view whose margins form the insets; it is found after inflation in initViews.
	 */
	View separatorView;

	public BasePropertySeparator(Context context) {
		super(context);
		initViews();
	}

	public BasePropertySeparator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		applyAttributes(attrs, 0);
	}

	public BasePropertySeparator(Context context, AttributeSet attrs, int defStyle) {		
		super(context, attrs, defStyle);
		initViews();
		applyAttributes(attrs, defStyle);
	}
	
	protected int getLayout() {
		return LayoutIds.base_property_separator;
	}
	
	
	protected void initViews() {
		try {
			inflate(getContext(), getLayout(), this);
		}
		catch(OutOfMemoryError e) {
			
		}		
		separatorView = (View) findViewById(ViewResourceIds.base_property_separator_view);
	}
	
	protected void applyAttributes(AttributeSet attrs, int defStyle) {
		if(attrs != null) {			
			TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, StyleableIds.BasePropertySeparator, defStyle, 0);
			try
			{
				// getLayoutDimension returns pixels for a dimension, and 0 when the attribute is
				// absent, which means no inset.
				int insetLeft = styledAttrs.getLayoutDimension(StyleableIds.BasePropertySeparator_insetLeft,0);
				int insetRight = styledAttrs.getLayoutDimension(StyleableIds.BasePropertySeparator_insetRight,0);
				
				// Top and bottom margins are forced to 0, so any vertical margins from the layout
				// are overwritten.
				setMargins(separatorView, insetLeft, 0, insetRight, 0);
			} 
			finally 
			{
				styledAttrs.recycle();
			}
		}
	}
	
	/**
	 * The margins apply only when the view's layout params are MarginLayoutParams; otherwise
	 * nothing changes and an error is logged.
	 */
	protected static void setMargins (View v, int l, int t, int r, int b) {
	    if (v.getLayoutParams() instanceof MarginLayoutParams) {
	        MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
	        p.setMargins(l, t, r, b);
	        // requestLayout is needed because changing the params object in place does not trigger
	        // a new layout pass by itself.
	        v.requestLayout();
	    }else{
	    	Log.e("BasePropertySeparator","Attempted to set the margins on a class that doesn't support margins: "); 
	    }
	}
	
	/**
	 * left and right are in pixels and replace both vertical margins with 0, as in
	 * applyAttributes.
	 */
	public void setSeparatorInsets(int left, int right) {
		if(separatorView != null)
			Log.e("BasePropertySeparator", "have sep view");
		setMargins(separatorView, left, 0, right, 0);
	}
}
