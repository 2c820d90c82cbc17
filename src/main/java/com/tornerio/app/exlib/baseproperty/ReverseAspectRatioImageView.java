/*
 * ImageView whose width follows its measured height times a ratio, the reverse of the usual
 * width-driven aspect sizing. The ratio is read from the sizeRatio XML attribute.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ReverseAspectRatioImageView extends ImageView {

	/**
	 * Width to height; the default of 1.0 makes the view square.
	 */
	float aspectRatio = 1.0f;	

	
	public ReverseAspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs,0);
	}
	
	public ReverseAspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs,defStyle);
	}
	
	protected void applyAttributes(AttributeSet attrs, int defStyle) {
		if(attrs != null) {			
			TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, StyleableIds.ReverseAspectRatioImageView, defStyle, 0);
			try
			{
				aspectRatio = styledAttrs.getFloat(StyleableIds.ReverseAspectRatioImageView_sizeRatio,1.0f); 
			} 
			finally 
			{
				styledAttrs.recycle();
			}
		}
	}

	
	@Override
	public void onMeasure(int widthSpec, int heightSpec)
	{
		// Runs the normal measure first so that the measured height is known.
		super.onMeasure(widthSpec, heightSpec);
		
		// With height 200 and ratio 1.5, the width becomes 300 and the height stays 200.
		int measureHeight = getMeasuredHeight();
		int measureWidth = (int)(measureHeight * aspectRatio);
		
		// The width comes from the height alone; the width spec's limit is not applied again.
		setMeasuredDimension(measureWidth, measureHeight);
	}	
}
