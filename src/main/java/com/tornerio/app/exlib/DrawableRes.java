/*
 * Mirrors nine drawable ids from the app's generated R class as constants of this package, so
 * exlib code names DrawableRes instead of R. Because each value refers to R, removing or renaming
 * one of these drawables fails compilation here.
 */
package com.tornerio.app.exlib;

import com.tornerio.app.phone.R;

/**
 * Drawable ids read by this package, taken from the generated R.
 */
public final class DrawableRes {
	/**
	 * Every field is a plain int resource id, to be passed to calls that take a drawable id, and
	 * they are sorted by name.
	 */
	public static final int icon_actionbar_back = R.drawable.icon_actionbar_back;
	public static final int icon_invitation_checked = R.drawable.icon_invitation_checked;
	public static final int icon_invitation_uncheck = R.drawable.icon_invitation_uncheck;
	public static final int select_option_search = R.drawable.select_option_search;
	public static final int selector_follow_button_off = R.drawable.selector_follow_button_off;
	public static final int selector_follow_button_on = R.drawable.selector_follow_button_on;
	public static final int selector_switch_button_off = R.drawable.selector_switch_button_off;
	public static final int selector_switch_button_on = R.drawable.selector_switch_button_on;
	public static final int shape_selector_follow_dark = R.drawable.shape_selector_follow_dark;
}
