/*
 * Tints an ImageView with a color taken from a ColorStateList for the view's current drawable
 * state, and takes it again whenever that state changes, for example on press or selection.
 */
package com.tornerio.app.baselib.appcomponent.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tornerio.app.baselib.appcomponent.StyleableRes;

public class SelectableTintImageView extends ImageView
{
	ColorStateList tintList;
	
	public SelectableTintImageView(Context context)
	{
		// Reads no attributes, so no tint applies until setColorFilter(ColorStateList) is called.
		super(context);
	}
	
	public SelectableTintImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initTint(context, attrs, 0);
	}
	
	public SelectableTintImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initTint(context, attrs, defStyle);
	}
	
	void initTint(Context context, AttributeSet attrs, int defStyle){
		final TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.SelectableTintImageView, defStyle, 0);
		tintList = a.getColorStateList(StyleableRes.SelectableTintImageView_tint);
		a.recycle();
		if(tintList != null){
			applyTint();
		}
	}
	
	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		// Example: with a list mapping pressed to red and everything else to gray, pressing the
		// view calls this and the filter changes from gray to red. A list that is not stateful is
		// applied only once.
		if(tintList != null && tintList.isStateful()){
			applyTint();
		}
	}
	
	public void setColorFilter(ColorStateList tintList){
		this.tintList = tintList;
		// tintList must not be null; keeping it lets later state changes apply it again.
		super.setColorFilter(tintList.getColorForState(getDrawableState(), 0));
	}
	
	private void applyTint(){
		// 0 is the color used when no entry matches the current state.
		this.setColorFilter(tintList.getColorForState(getDrawableState(), 0));
	}
}
