/*
 * Holds named int constants so other code can refer to a name instead of repeating a hexadecimal
 * number. Every value starts with the upper 16 bits 0x7f0a, and no two fields share a value, so
 * each name maps to one number and each number maps back to one name. Each field is static final
 * with a constant initializer, so the Java compiler copies the number into any class that reads
 * it. A changed value therefore reaches callers only after they are recompiled as well.
 */
package com.tornerio.app.exlib.baseproperty;

/**
 * Has only static fields and no methods. Declaration order does not follow numeric order, so a
 * field's position in the list says nothing about its value. Every value lies below 0x80000000, so
 * all of them are positive ints and none is zero.
 */
public final class DimenResourceIds {
	/**
	 * The abc_ group covers 0x7f0a0000 to 0x7f0a0045. Inside that range only 0x7f0a000d,
	 * 0x7f0a000e and 0x7f0a0013 are left unused. Any other new value must be checked against every
	 * field here, because a repeat would make two names equal and a switch listing both as case
	 * labels would not compile.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f0a000f;
	public static final int abc_action_bar_default_height_material = 0x7f0a0001;
	public static final int abc_action_bar_default_padding_end_material = 0x7f0a0010;
	public static final int abc_action_bar_default_padding_start_material = 0x7f0a0011;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a0014;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a0015;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a0016;
	/**
	 * 0x7f0a0002 sits between abc_action_bar_default_height_material (0x7f0a0001) and the toolbar
	 * text sizes 0x7f0a0003 and 0x7f0a0004, which are declared near the end of the group. This
	 * shows how neighbouring values are scattered across the declarations.
	 */
	public static final int abc_action_bar_progress_bar_size = 0x7f0a0002;
	public static final int abc_action_bar_stacked_max_height = 0x7f0a0017;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0018;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a0019;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a001a;
	public static final int abc_action_button_min_height_material = 0x7f0a001b;
	public static final int abc_action_button_min_width_material = 0x7f0a001c;
	public static final int abc_action_button_min_width_overflow_material = 0x7f0a001d;
	/**
	 * At 0x7f0a0000 this is the smallest value in the class, yet it is declared in the middle of
	 * the list. Because of the 0x7f0a upper half it is still far from zero, so a check that treats
	 * 0 as "no value" does not confuse it with absence.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f0a0000;
	public static final int abc_button_inset_horizontal_material = 0x7f0a001e;
	public static final int abc_button_inset_vertical_material = 0x7f0a001f;
	public static final int abc_button_padding_horizontal_material = 0x7f0a0020;
	public static final int abc_button_padding_vertical_material = 0x7f0a0021;
	public static final int abc_config_prefDialogWidth = 0x7f0a0005;
	public static final int abc_control_corner_material = 0x7f0a0022;
	public static final int abc_control_inset_material = 0x7f0a0023;
	public static final int abc_control_padding_material = 0x7f0a0024;
	public static final int abc_dialog_fixed_height_major = 0x7f0a0006;
	public static final int abc_dialog_fixed_height_minor = 0x7f0a0007;
	public static final int abc_dialog_fixed_width_major = 0x7f0a0008;
	public static final int abc_dialog_fixed_width_minor = 0x7f0a0009;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f0a0025;
	public static final int abc_dialog_min_width_major = 0x7f0a000a;
	public static final int abc_dialog_min_width_minor = 0x7f0a000b;
	public static final int abc_dialog_padding_material = 0x7f0a0026;
	public static final int abc_dialog_padding_top_material = 0x7f0a0027;
	/**
	 * 0x7f0a0028 and 0x7f0a0029 differ from the unprefixed disabled_alpha_material_dark and _light
	 * further down (0x7f0a00ae and 0x7f0a00af). Swapping one name for its look-alike changes the
	 * number that is read.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f0a0028;
	public static final int abc_disabled_alpha_material_light = 0x7f0a0029;
	public static final int abc_dropdownitem_icon_width = 0x7f0a002a;
	public static final int abc_dropdownitem_text_padding_left = 0x7f0a002b;
	public static final int abc_dropdownitem_text_padding_right = 0x7f0a002c;
	public static final int abc_edit_text_inset_bottom_material = 0x7f0a002d;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f0a002e;
	public static final int abc_edit_text_inset_top_material = 0x7f0a002f;
	public static final int abc_floating_window_z = 0x7f0a0030;
	public static final int abc_list_item_padding_horizontal_material = 0x7f0a0031;
	public static final int abc_panel_menu_list_width = 0x7f0a0032;
	public static final int abc_search_view_preferred_width = 0x7f0a0033;
	public static final int abc_search_view_text_min_width = 0x7f0a000c;
	public static final int abc_seekbar_track_background_height_material = 0x7f0a0034;
	public static final int abc_seekbar_track_progress_height_material = 0x7f0a0035;
	public static final int abc_select_dialog_padding_start_material = 0x7f0a0036;
	public static final int abc_switch_padding = 0x7f0a0012;
	public static final int abc_text_size_body_1_material = 0x7f0a0037;
	public static final int abc_text_size_body_2_material = 0x7f0a0038;
	public static final int abc_text_size_button_material = 0x7f0a0039;
	public static final int abc_text_size_caption_material = 0x7f0a003a;
	public static final int abc_text_size_display_1_material = 0x7f0a003b;
	public static final int abc_text_size_display_2_material = 0x7f0a003c;
	public static final int abc_text_size_display_3_material = 0x7f0a003d;
	public static final int abc_text_size_display_4_material = 0x7f0a003e;
	public static final int abc_text_size_headline_material = 0x7f0a003f;
	public static final int abc_text_size_large_material = 0x7f0a0040;
	public static final int abc_text_size_medium_material = 0x7f0a0041;
	public static final int abc_text_size_menu_material = 0x7f0a0042;
	public static final int abc_text_size_small_material = 0x7f0a0043;
	public static final int abc_text_size_subhead_material = 0x7f0a0044;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a0003;
	public static final int abc_text_size_title_material = 0x7f0a0045;
	public static final int abc_text_size_title_material_toolbar = 0x7f0a0004;
	/**
	 * The add_post fields are declared as 0x56, 0x57 and 0x58, then 0x55 down to 0x52. The seven
	 * values 0x7f0a0052 to 0x7f0a0058 are contiguous, but the second half of the block is declared
	 * in reverse.
	 */
	public static final int add_post_send_btn_font_size = 0x7f0a0056;
	public static final int add_post_send_btn_height = 0x7f0a0057;
	public static final int add_post_send_btn_horizontal_margin = 0x7f0a0058;
	public static final int add_post_option_button_empty_padding_top = 0x7f0a0055;
	public static final int add_post_option_button_empty_padding_bottom = 0x7f0a0054;
	public static final int add_post_option_button_dismiss_padding_top = 0x7f0a0053;
	public static final int add_post_option_button_dismiss_padding_bottom = 0x7f0a0052;
	/**
	 * 0x7f0a0062 stands alone: no other field lies between 0x7f0a0058 and 0x7f0a009d.
	 */
	public static final int base_property_row_icon_size = 0x7f0a0062;
	/**
	 * 0x7f0a009d differs from dview_actionbar_height (0x7f0a00ce), and dimen_profile_border
	 * (0x7f0a009f) differs from dview_profile_image_border (0x7f0a00d3). The paired names are
	 * separate values, not aliases of each other.
	 */
	public static final int dimen_actionbar_height = 0x7f0a009d;
	public static final int dimen_native_post_profile_size = 0x7f0a009e;
	public static final int dimen_profile_border = 0x7f0a009f;
	public static final int disabled_alpha_material_dark = 0x7f0a00ae;
	public static final int disabled_alpha_material_light = 0x7f0a00af;
	/**
	 * The dtext_ fields (0x7f0a00c7 to 0x7f0a00cd) and the dview_ fields (0x7f0a00ce to
	 * 0x7f0a00d6) form one unbroken run of sixteen values. Any value picked inside that span would
	 * duplicate an existing field.
	 */
	public static final int dtext_action_button = 0x7f0a00c7;
	public static final int dtext_actionbar_title = 0x7f0a00c8;
	public static final int dtext_displayname = 0x7f0a00c9;
	public static final int dtext_user_body = 0x7f0a00ca;
	public static final int dtext_username = 0x7f0a00cb;
	public static final int dtext_wall_preview_info = 0x7f0a00cc;
	public static final int dtext_wall_preview_title = 0x7f0a00cd;
	public static final int dview_actionbar_height = 0x7f0a00ce;
	public static final int dview_actionbar_shadow_height = 0x7f0a00cf;
	public static final int dview_mepage_profile_image_size = 0x7f0a00d0;
	public static final int dview_postpage_content_h_margin = 0x7f0a00d1;
	public static final int dview_postpage_profile_image_size = 0x7f0a00d2;
	public static final int dview_profile_image_border = 0x7f0a00d3;
	public static final int dview_tabbar_height = 0x7f0a00d4;
	public static final int dview_tabbutton_height = 0x7f0a00d5;
	public static final int dview_wall_preview_height = 0x7f0a00d6;
	/**
	 * The three highlight values 0x7f0a00f7 to 0x7f0a00f9 are contiguous and are the only fields
	 * between 0x7f0a00d6 and 0x7f0a0172.
	 */
	public static final int highlight_alpha_material_colored = 0x7f0a00f7;
	public static final int highlight_alpha_material_dark = 0x7f0a00f8;
	public static final int highlight_alpha_material_light = 0x7f0a00f9;
	/**
	 * The notification trio (0x7f0a0172 to 0x7f0a0174) and the userinfo pair (0x7f0a0216 and
	 * 0x7f0a0217) hold the highest values. 0x7f0a0217 is the maximum in the class.
	 */
	public static final int notification_large_icon_height = 0x7f0a0172;
	public static final int notification_large_icon_width = 0x7f0a0173;
	public static final int notification_subtext_size = 0x7f0a0174;
	public static final int userinfo_user_image_border = 0x7f0a0216;
	public static final int userinfo_user_image_size = 0x7f0a0217;
}
