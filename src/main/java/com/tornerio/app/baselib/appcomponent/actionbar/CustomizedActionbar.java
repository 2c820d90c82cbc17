/*
 * Builds an actionbar view with a title and a shadow strip on top of customFrameLayout. Its
 * constructors inflate getLayout(), then run initViews(), then applyAttributes(). initViews looks
 * up the two child views and gives the title fixed styling. applyAttributes then sets the
 * background, shadow visibility, title text and title color from XML, so any attribute value
 * replaces the initViews defaults, and the public setters act on the views found during
 * construction.
 */
package com.tornerio.app.baselib.appcomponent.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tornerio.app.exlib.ColorIds;
import com.tornerio.app.baselib.appcomponent.base.customFrameLayout;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.baselib.appcomponent.LayoutRes;
import com.tornerio.app.baselib.appcomponent.StyleRes;
import com.tornerio.app.baselib.appcomponent.StyleableRes;

public class CustomizedActionbar extends customFrameLayout
{
	private static final String TAG = CustomizedActionbar.class.getSimpleName();
	/**
	 * Found in initViews from the inflated layout; every title setter works on this view, so the
	 * layout must contain the title id.
	 */
	TextView titleView;
	View shadowView;
	
	public CustomizedActionbar(Context context)
	{
		super(context);
	}
	
	public CustomizedActionbar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public CustomizedActionbar(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected int getLayout()
	{
		return LayoutRes.layout_customized_actionbar;
	}
	
	@Override
	protected void initViews()
	{
		titleView  = (TextView) this.findViewById(ResourceIds.id_base_actionbar_title);
		shadowView = this.findViewById(ResourceIds.id_base_actionbar_shadow);
		// The size is in dp, so it ignores the user's font scale. The text appearance applied
		// below runs later and can set size and color again if the style defines them.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
		titleView.setTextColor(Color.BLACK);
		
		// setTextAppearance(int) exists only from API 23 (M); older releases need the overload
		// that takes a Context.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			//noinspection deprecation
			titleView.setTextAppearance(getContext(), StyleRes.TextStyle_Medium);
		}
		else
		{
			titleView.setTextAppearance(StyleRes.TextStyle_Medium);
		}
		
		shadowView.setBackgroundColor(0xFFB2B2B2);
	}
	
	@Override
	protected void applyAttributes(AttributeSet attrs, int defStyle)
	{
		// Only XML inflation passes attributes. The one-argument constructor passes null, which
		// leaves the background unset, the shadow at its layout visibility and the title as
		// initViews styled it.
		if (attrs != null)
		{
			TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.CustomizedActionbar, defStyle, 0);
			
			try{
				
				// The fallback built from ColorIds.base_actionbar_background is used when
				// actionbarBackground is not set.
				this.setBackgroundColor(
						a.getColor(StyleableRes.CustomizedActionbar_actionbarBackground, android.support.v4.content.ContextCompat.getColor(this.getContext(), ColorIds.base_actionbar_background))
				);
				
				// The shadow is shown unless the attribute is explicitly false.
				if(a.getBoolean(StyleableRes.CustomizedActionbar_actionbarShadowEnable, true)){
					showShadow();
				}else{
					hideShadow();
				}
				
				// An unset label reads as null, which hides the title.
				this.setActionbarTitleLabel(a.getString(StyleableRes.CustomizedActionbar_actionbarTitleLabel));
				this.setActionbarTitleColor(a.getColor(StyleableRes.CustomizedActionbar_actionbarTitleColor, Color.BLACK));
				
			}finally{
				// Recycling in finally releases the TypedArray even if one of the setters throws.
				a.recycle();
			}
		}
	}
	
	
	public void showShadow(){
		shadowView.setVisibility(View.VISIBLE);
	}
	
	public void hideShadow(){
		// INVISIBLE keeps the shadow's space in the layout, so hiding it does not move other
		// views.
		shadowView.setVisibility(View.INVISIBLE);
	}
	
	
	public void setActionbarTitleLabel(String titleLabel)
	{
		if (TextUtils.isEmpty(titleLabel))
		{
			titleView.setVisibility(View.INVISIBLE);
		}
		else
		{
			titleView.setText(titleLabel);
			titleView.setVisibility(View.VISIBLE);
		}
	}
	
	public void setActionbarTitleLabel(int titleLabelRES){
		// An id of zero or below, such as an unset 0, hides the title; a positive id is read as a
		// string resource.
		if(titleLabelRES > 0){
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(titleLabelRES);
		}else{
			titleView.setVisibility(View.INVISIBLE);
		}
	}
	
	public void setActionbarTitleColor(int color){
		titleView.setTextColor(color);
	}
}
