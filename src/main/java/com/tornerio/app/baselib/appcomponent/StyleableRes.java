/*
 * Re-exports four attribute arrays from the app's generated R: CustomizedActionbar,
 * LabelActionbar, SearchActionbar and SelectableTintImageView. Next to each array it also
 * re-exports the index of every attribute inside it, so code in this package reads them from here
 * rather than from the app's R.
 */
package com.tornerio.app.baselib.appcomponent;

import com.tornerio.app.phone.R;

/**
 * Attribute arrays and indices read by this package, taken from the generated R.
 */
public final class StyleableRes {
	/**
	 * Each int that follows is a position inside the array with the same prefix. It is used with
	 * the TypedArray that obtainStyledAttributes returns for that array.
	 */
	public static final int[] CustomizedActionbar = R.styleable.CustomizedActionbar;
	public static final int CustomizedActionbar_actionbarBackground = R.styleable.CustomizedActionbar_actionbarBackground;
	public static final int CustomizedActionbar_actionbarShadowEnable = R.styleable.CustomizedActionbar_actionbarShadowEnable;
	public static final int CustomizedActionbar_actionbarTitleColor = R.styleable.CustomizedActionbar_actionbarTitleColor;
	public static final int CustomizedActionbar_actionbarTitleLabel = R.styleable.CustomizedActionbar_actionbarTitleLabel;
	public static final int[] LabelActionbar = R.styleable.LabelActionbar;
	public static final int LabelActionbar_actionbarLableColor = R.styleable.LabelActionbar_actionbarLableColor;
	public static final int[] SearchActionbar = R.styleable.SearchActionbar;
	public static final int SearchActionbar_searchbarBackImageSrc = R.styleable.SearchActionbar_searchbarBackImageSrc;
	public static final int SearchActionbar_searchbarRefreshImageSrc = R.styleable.SearchActionbar_searchbarRefreshImageSrc;
	public static final int SearchActionbar_searchbarSearchHint = R.styleable.SearchActionbar_searchbarSearchHint;
	public static final int[] SelectableTintImageView = R.styleable.SelectableTintImageView;
	public static final int SelectableTintImageView_tint = R.styleable.SelectableTintImageView_tint;
}
