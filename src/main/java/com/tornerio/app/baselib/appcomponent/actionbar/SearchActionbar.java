/*
 * Builds a search bar with a back icon, a SearchView and a refresh icon, inflated by
 * customFrameLayout, which then calls initViews and applyAttributes in that order. initViews
 * restyles the SearchView's internal plate and text field by looking up framework ids by name, and
 * applyAttributes sets the icons and hint from XML. The other methods pass listeners, visibility
 * changes and focus requests on to the child views, so callers never reach the children directly.
 */
package com.tornerio.app.baselib.appcomponent.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.tornerio.app.baselib.appcomponent.base.customFrameLayout;
import com.tornerio.app.exlib.DimenResources;
import com.tornerio.app.baselib.appcomponent.DrawableRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.baselib.appcomponent.LayoutRes;
import com.tornerio.app.baselib.appcomponent.StyleableRes;

public class SearchActionbar extends customFrameLayout
{
	private static final String TAG = SearchActionbar.class.getSimpleName();
	SearchView searchView;
	ImageView backButton, refreshButton;
	LinearLayout searchLayout;
	
	public SearchActionbar(Context context)
	{
		super(context);
	}
	
	public SearchActionbar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public SearchActionbar(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected int getLayout()
	{
		return LayoutRes.layout_search_actionbar;
	}
	
	@Override
	protected void initViews()
	{
		searchLayout  = (LinearLayout) this.findViewById(ResourceIds.id_base_searchbar_layout);
		backButton    = (ImageView   ) this.findViewById(ResourceIds.id_base_searchbar_back);
		searchView    = (SearchView  ) this.findViewById(ResourceIds.id_base_searchbar_search);
		refreshButton = (ImageView   ) this.findViewById(ResourceIds.id_base_searchbar_refresh);
		
		// Clears focus during setup so the search field does not start out focused.
		searchView.clearFocus();
		
		// The plate and text field are framework-internal children of SearchView, so their ids are
		// found by name at runtime rather than through R. A transparent plate drops its default
		// background.
		int searchPlateId = getContext().getResources().getIdentifier("android:id/search_plate", null, null);
		View searchPlate = searchView.findViewById(searchPlateId);
		searchPlate.setBackgroundColor(Color.TRANSPARENT);
		
		
		int textId = getResources().getIdentifier("android:id/search_src_text", null, null);
		TextView textView = (TextView) searchView.findViewById(textId);
		// The height comes from a dimension resource converted to whole pixels; changing the
		// existing LayoutParams here takes effect when the view is first laid out.
		textView.getLayoutParams().height = getResources().getDimensionPixelSize(DimenResources.base_searchbar_TextHeight);
		// The one-argument setTextSize uses sp, unlike the dp size used for the actionbar title.
		textView.setTextSize(13.0F);
		textView.setHintTextColor(0xFFA1A1A1);
	}
	
	@Override
	protected void applyAttributes(AttributeSet attrs, int defStyle)
	{
		if (attrs != null)
		{
			TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.SearchActionbar, defStyle, 0);
			
			try{
				
				// Unset icon attributes fall back to the bundled back and refresh drawables; an
				// unset hint reads as null.
				this.setBackImageResource(a.getResourceId(StyleableRes.SearchActionbar_searchbarBackImageSrc,   DrawableRes.icon_actionbar_back));
				this.setSearchHint(a.getString(StyleableRes.SearchActionbar_searchbarSearchHint));
				this.setRefreshImageResource(a.getResourceId(StyleableRes.SearchActionbar_searchbarRefreshImageSrc, DrawableRes.icon_actionbar_refresh));
				
			}finally{
				a.recycle();
			}
		}
	}
	
	public void setBackImageResource(int backResource){
		backButton.setImageResource(backResource);
	}
	
	
	public void setSearchHint(String searchHint){
		searchView.setQueryHint(searchHint);
	}
	
	

	public void setRefreshImageResource(int refreshResource){
		refreshButton.setImageResource(refreshResource);
	}
	
	public void showBackButton(){
		backButton.setVisibility(View.VISIBLE);
	}
	
	public void hideBackButton(){
		// GONE, unlike the INVISIBLE used in the actionbars, frees the button's space in the
		// layout.
		backButton.setVisibility(View.GONE);
	}

	public void showRefreshButton(){
		refreshButton.setVisibility(View.VISIBLE);
	}
	
	public void hideRefreshButton(){
		refreshButton.setVisibility(View.GONE);
	}
	
	public void setFocusChangeListener(View.OnFocusChangeListener listener)
	{
		searchView.setOnQueryTextFocusChangeListener(listener);
	}
	
	public void setSearchUpdateListener(SearchView.OnQueryTextListener listener)
	{
		searchView.setOnQueryTextListener(listener);
	}
	
	public void setBackClickListener(View.OnClickListener listener){
		backButton.setOnClickListener(listener);
	}

	public void setRefreshClickListener(View.OnClickListener listener){
		refreshButton.setOnClickListener(listener);
	}
	
	public void requestSearchFocus()
	{
		// Focuses the surrounding layout, not the SearchView itself.
		searchLayout.requestFocus();
	}
	
	public IBinder getSearchFocusToken(){
		// The window token is null while the view is not attached to a window; it is the token
		// InputMethodManager expects when hiding the soft keyboard.
		return searchView.getWindowToken();
	}
	
	public CharSequence getQuery(){
		return searchView.getQuery();
	}
	
	public void enableFocusInTouchMode(){
		searchView.setFocusableInTouchMode(true);
	}
}
