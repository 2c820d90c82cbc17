/*
 * Header view for user settings that inflates a layout with a profile image and a description
 * text. Both can come from XML attributes or from the setters at runtime. Each constructor
 * inflates before applying attributes, because the setters write to views found in initViews.
 * setProfileImageOnClickListener puts one listener on the image and the description.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUserSettingHeader extends FrameLayout {

	TextView descriptionView;
	ImageView profileImageView;

	public ViewUserSettingHeader(Context context) {
		super(context);
		initViews();
	}

	public ViewUserSettingHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		applyAttributes(attrs, 0);
	}

	public ViewUserSettingHeader(Context context, AttributeSet attrs, int defStyle) {		
		super(context, attrs, defStyle);
		initViews();
		applyAttributes(attrs, defStyle);
	}
	
	protected int getLayout() {
		return LayoutIds.view_user_setting_header;
	}
	
	
	/**
	 * Both child views must exist in the inflated layout; the setters below use them without null
	 * checks.
	 */
	protected void initViews() {
		try {
			inflate(getContext(), getLayout(), this);
		}
		catch(OutOfMemoryError e) {
			
		}

		descriptionView = (TextView) findViewById(ViewResourceIds.view_user_setting_header_description);
		profileImageView = (ImageView) findViewById(ViewResourceIds.view_user_setting_header_profile_img);
	}
	
	protected void applyAttributes(AttributeSet attrs, int defStyle) {
		if(attrs != null) {			
			TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, StyleableIds.ViewUserSettingHeader, defStyle, 0);
			try
			{
				// The resource id is read with getResourceId. The -1 default means the attribute is
				// absent, and the image from the layout is then kept.
				int profileImage = styledAttrs.getResourceId(StyleableIds.ViewUserSettingHeader_profileImageViewResourceID,-1);
				if(profileImage != -1) {				
					setProfileImage(profileImage);
				}
				// getString returns null when the attribute is absent, and the description text is
				// then set to null.
				setDescription(styledAttrs.getString(StyleableIds.ViewUserSettingHeader_descriptionString));
			} 
			finally 
			{
				styledAttrs.recycle();
			}
		}
	}
	
	/**
	 * The Integer is unboxed for setImageResource, so passing null throws NullPointerException.
	 */
	public void setProfileImage(Integer imageResID) {
		profileImageView.setImageResource(imageResID);
	}
	
	public ImageView getProfileImageView() {
		return profileImageView;
	}

	public void setDescription(String text) {
		descriptionView.setText(text);
	}
	
	/**
	 * The same listener goes on both views, so a tap on the image or on the text fires it.
	 */
	public void setProfileImageOnClickListener(View.OnClickListener listenerClick) {
		profileImageView.setOnClickListener(listenerClick);
		descriptionView.setOnClickListener(listenerClick);
	}
}
