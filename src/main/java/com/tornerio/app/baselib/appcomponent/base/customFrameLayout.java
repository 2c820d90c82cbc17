package com.tornerio.app.baselib.appcomponent.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Each constructor runs inflateLayout, initViews and applyAttributes in that order, inside the
 * superclass constructor. Subclass field initializers run afterwards, so fields bound in initViews
 * must have no initial value.
 */
public abstract class customFrameLayout extends FrameLayout
{
	private static final String TAG = customFrameLayout.class.getSimpleName();
	
	public customFrameLayout(Context context)
	{
		super(context);
		inflateLayout();
		initViews();
		// Null attributes tell applyAttributes there is nothing to read.
		applyAttributes(null, 0);
	}
	
	public customFrameLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflateLayout();
		initViews();
		applyAttributes(attrs, 0);
	}
	
	public customFrameLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		inflateLayout();
		initViews();
		applyAttributes(attrs, defStyle);
	}
	
	protected void onOutOfMemory(OutOfMemoryError e)
	{
	}
	
	/**
	 * Inflates layout
	 */
	protected void inflateLayout(){
		try
		{
			// Adds the children to this view, so initViews can find them by id.
			View.inflate(getContext(), getLayout(), this);
		}
		catch (OutOfMemoryError e)
		{
			// Subclasses may override onOutOfMemory. The default does nothing.
			onOutOfMemory(e);
		}
	}
	
	/**
	 * Returns the layout resource which will be used in {@link #inflateLayout()}
	 * @return layout resource
	 */
	protected abstract int getLayout();
	
	/**
	 * Called to initialize views.
	 */
	protected abstract void initViews();
	
	/**
	 * Reads style attributes specific to each custom view.
	 * @param attributes Attribute set
	 * @param defStyle Default style
	 */
	protected abstract void applyAttributes(AttributeSet attributes, int defStyle);
}
