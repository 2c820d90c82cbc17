/*
 * Mirrors five layout ids from the app's generated R for this package: two base_property_ layouts,
 * two fragment layouts and view_user_setting_header. Renaming or removing one of those resources
 * fails compilation here.
 */
package com.tornerio.app.exlib.baseproperty;

import com.tornerio.app.phone.R;

/**
 * Layout ids read by this package, taken from the generated R.
 */
public final class LayoutIds {
	public static final int base_property_section_header_view = R.layout.base_property_section_header_view;
	public static final int base_property_separator = R.layout.base_property_separator;
	public static final int fragment_account_setting = R.layout.fragment_account_setting;
	public static final int fragment_add_post_content = R.layout.fragment_add_post_content;
	public static final int view_user_setting_header = R.layout.view_user_setting_header;
}
