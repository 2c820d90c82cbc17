/*
 * Extends the titled actionbar with previous and next text labels, each with its own click
 * listener, and a shared label color. It swaps in its own layout, which must still contain the
 * title and shadow views, because super.initViews() looks those up before the two labels are
 * found.
 */
package com.tornerio.app.baselib.appcomponent.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.baselib.appcomponent.LayoutRes;
import com.tornerio.app.baselib.appcomponent.StyleableRes;

public class LabelActionbar extends CustomizedActionbar
{
	private static final String TAG = LabelActionbar.class.getSimpleName();
	TextView nextView, prevView;
	
	public LabelActionbar(Context context)
	{
		super(context);
	}
	
	public LabelActionbar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public LabelActionbar(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected int getLayout()
	{
		return LayoutRes.layout_label_actionbar;
	}
	
	@Override
	protected void initViews()
	{
		super.initViews();
		nextView   = (TextView) this.findViewById(ResourceIds.id_base_actionbar_next);
		prevView   = (TextView) this.findViewById(ResourceIds.id_base_actionbar_prev);
	}
	
	@Override
	protected void applyAttributes(AttributeSet attrs, int defStyle)
	{
		if (attrs != null)
		{
			// Only the label color is read here. The parent's applyAttributes is not called, so
			// background, shadow and title attributes are not applied for this class.
			TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.LabelActionbar, defStyle, 0);
			
			try{
				
				this.setActionLabelColor(a.getColor(StyleableRes.LabelActionbar_actionbarLableColor, Color.BLACK));
				
			}finally{
				a.recycle();
			}
		}
	}
	
	public void setNextLabel(String nextLabel)
	{
		// Null or empty text hides the label with INVISIBLE, so its space is kept and its earlier
		// text stays set.
		if (TextUtils.isEmpty(nextLabel))
		{
			nextView.setVisibility(View.INVISIBLE);
		}
		else
		{
			nextView.setText(nextLabel);
			nextView.setVisibility(View.VISIBLE);
		}
	}
	
	public void setPrevLabel(String prevLabel)
	{
		if (TextUtils.isEmpty(prevLabel))
		{
			prevView.setVisibility(View.INVISIBLE);
		}
		else
		{
			prevView.setText(prevLabel);
			prevView.setVisibility(View.VISIBLE);
		}
	}
	
	
	public void setNextAction(View.OnClickListener nextAction){
		// Each call replaces the listener set before.
		nextView.setOnClickListener(nextAction);
	}
	
	public void setPrevAction(View.OnClickListener prevAction){
		prevView.setOnClickListener(prevAction);
	}
	
	public void setActionLabelColor(int color){
		// Both labels always share one color.
		prevView.setTextColor(color);
		nextView.setTextColor(color);
	}
	
}
