/*
 * Section header view that inflates its own layout into this FrameLayout and shows a title. The
 * title comes from the XML title attribute when the view is built from a layout, or from setTitle
 * at runtime. Each constructor inflates before applying attributes, because setTitle writes to the
 * TextView found during inflation.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BasePropertySectionHeaderView extends FrameLayout {
	String title;

	TextView titleView;
	
	public BasePropertySectionHeaderView(Context context) {
		super(context);
		initViews();
	}
	
	public BasePropertySectionHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		applyAttributes(attrs, 0);
	}
	
	public BasePropertySectionHeaderView(Context context, AttributeSet attrs, int defStyle) {		
		super(context, attrs, defStyle);
		initViews();
		applyAttributes(attrs, defStyle);
	}
	
	protected int getLayout() {
		return LayoutIds.base_property_section_header_view;
	}
	
	
	/**
	 * The layout from getLayout is inflated into this view itself; a subclass can override
	 * getLayout to supply a layout of its own, which must still contain the title id.
	 */
	protected void initViews() {
		try {
			inflate(getContext(), getLayout(), this);
		}
		catch(OutOfMemoryError e) {
			
		}
		
		titleView = (TextView) findViewById(ViewResourceIds.base_property_section_title);
	}
	
	protected void applyAttributes(AttributeSet attrs, int defStyle) {
		if(attrs != null) {			
			// The TypedArray is recycled in finally so it returns to the pool even when setTitle
			// throws.
			TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, StyleableIds.BasePropertySectionHeaderView, defStyle, 0);
			try
			{
				// getString returns null when the attribute is absent, so the title text is then
				// set to null.
				setTitle(styledAttrs.getString(StyleableIds.BasePropertySectionHeaderView_title));
			} 
			finally 
			{
				styledAttrs.recycle();
			}
		}
	}
	
	public void setTitle(String title) {
		this.title = title;
		titleView.setText(this.title);
	}
}
