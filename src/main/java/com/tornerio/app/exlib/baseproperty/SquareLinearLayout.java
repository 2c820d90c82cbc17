/*
 * LinearLayout that makes its height follow its width by measuring with the width spec in both
 * directions.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

	public SquareLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthSpec, int heightSpec)
	{
		// For example, with an exact width of 300 px the height is measured as exactly 300 px too.
		super.onMeasure(widthSpec,widthSpec);
	}
}
