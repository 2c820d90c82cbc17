/*
 * Mirrors ten R.layout ids for the base property row, footer and button layouts of this package,
 * sorted by name. It sits beside LayoutIds and LayoutRes in the same package, each holding
 * different ids, so a field missing here may live in one of those.
 */
package com.tornerio.app.exlib.baseproperty;

import com.tornerio.app.phone.R;

/**
 * Layout ids read by this package, taken from the generated R.
 */
public final class Layouts {
	public static final int base_cornered_button = R.layout.base_cornered_button;
	/**
	 * accesory is spelled as in the resource name and must match it to compile.
	 */
	public static final int base_property_row_accesory_detail_view = R.layout.base_property_row_accesory_detail_view;
	public static final int base_property_row_action_view = R.layout.base_property_row_action_view;
	public static final int base_property_row_icon_view = R.layout.base_property_row_icon_view;
	public static final int base_property_row_photo_view = R.layout.base_property_row_photo_view;
	public static final int base_property_row_pure_edit_text = R.layout.base_property_row_pure_edit_text;
	public static final int base_property_row_pure_text_view = R.layout.base_property_row_pure_text_view;
	public static final int base_property_row_selection_view = R.layout.base_property_row_selection_view;
	public static final int base_property_row_view = R.layout.base_property_row_view;
	public static final int base_property_section_footer_view = R.layout.base_property_section_footer_view;
}
