/*
 * Mirrors R.styleable entries for five custom views: each int[] lists the attribute ids to pass to
 * obtainStyledAttributes, and each int after it is an index into the TypedArray that call returns.
 * An index is valid only with the array whose name it starts with.
 */
package com.tornerio.app.exlib.baseproperty;

import com.tornerio.app.phone.R;

/**
 * Attribute arrays and indices read by this package, taken from the generated R.
 */
public final class StyleableIds {
	/**
	 * The field refers to the same array object as R.styleable, since Java copies only the
	 * reference, so writing to its elements changes what every reader sees.
	 */
	public static final int[] BasePropertySectionHeaderView = R.styleable.BasePropertySectionHeaderView;
	public static final int BasePropertySectionHeaderView_title = R.styleable.BasePropertySectionHeaderView_title;
	public static final int[] BasePropertySeparator = R.styleable.BasePropertySeparator;
	/**
	 * Each attribute gets its own index, so BasePropertySeparator has two, one per inset side.
	 */
	public static final int BasePropertySeparator_insetLeft = R.styleable.BasePropertySeparator_insetLeft;
	public static final int BasePropertySeparator_insetRight = R.styleable.BasePropertySeparator_insetRight;
	public static final int[] KerningTextView = R.styleable.KerningTextView;
	public static final int KerningTextView_kerning = R.styleable.KerningTextView_kerning;
	public static final int KerningTextView_origText = R.styleable.KerningTextView_origText;
	public static final int[] ReverseAspectRatioImageView = R.styleable.ReverseAspectRatioImageView;
	public static final int ReverseAspectRatioImageView_sizeRatio = R.styleable.ReverseAspectRatioImageView_sizeRatio;
	public static final int[] ViewUserSettingHeader = R.styleable.ViewUserSettingHeader;
	public static final int ViewUserSettingHeader_descriptionString = R.styleable.ViewUserSettingHeader_descriptionString;
	public static final int ViewUserSettingHeader_profileImageViewResourceID = R.styleable.ViewUserSettingHeader_profileImageViewResourceID;
}
