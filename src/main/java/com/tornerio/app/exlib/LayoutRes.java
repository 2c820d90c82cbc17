/*
 * Mirrors the app's generated R.layout ids as constants for the exlib package, sorted by name.
 * Because each value refers to R, a layout removed or renamed in the resources fails compilation
 * here, not at run time. A different class with the same simple name lives in exlib.baseproperty
 * and holds other ids, so an import of the wrong package fails at the missing field.
 */
package com.tornerio.app.exlib;

import com.tornerio.app.phone.R;

/**
 * Layout ids read by this package, taken from the generated R.
 */
public final class LayoutRes {
	/**
	 * The first five ids are action bar layouts; both spellings, action_bar_ and actionbar_,
	 * occur, so match the resource name exactly.
	 */
	public static final int action_bar_content_view = R.layout.action_bar_content_view;
	public static final int actionbar_back = R.layout.actionbar_back;
	public static final int actionbar_default = R.layout.actionbar_default;
	public static final int actionbar_dual_next = R.layout.actionbar_dual_next;
	public static final int actionbar_label_next = R.layout.actionbar_label_next;
	/**
	 * Five card_ ids; like every id here, each is a layout resource id for LayoutInflater.inflate
	 * or setContentView.
	 */
	public static final int card_feeds = R.layout.card_feeds;
	public static final int card_invitation = R.layout.card_invitation;
	public static final int card_media = R.layout.card_media;
	public static final int card_message = R.layout.card_message;
	public static final int card_user_invite_action = R.layout.card_user_invite_action;
	/**
	 * Five dialog layout ids follow, two of them with the dialog_fragment_ prefix.
	 */
	public static final int dialog_column_general = R.layout.dialog_column_general;
	public static final int dialog_fragment_comment_option = R.layout.dialog_fragment_comment_option;
	public static final int dialog_fragment_create_post_type = R.layout.dialog_fragment_create_post_type;
	public static final int dialog_invitation = R.layout.dialog_invitation;
	public static final int dialog_message = R.layout.dialog_message;
	/**
	 * The column layouts are not grouped: geotag_column, message_column, tag_column and
	 * wall_column are spread apart by the name sort.
	 */
	public static final int geotag_column = R.layout.geotag_column;
	/**
	 * Ten item_ ids; item_wall_scenario_header sorts before item_walls because the underscore
	 * orders before the letter s.
	 */
	public static final int item_actionbutton = R.layout.item_actionbutton;
	public static final int item_discover_walls = R.layout.item_discover_walls;
	public static final int item_icontext_categoricalbutton = R.layout.item_icontext_categoricalbutton;
	public static final int item_mask_more_image_view = R.layout.item_mask_more_image_view;
	public static final int item_pure_actionbutton = R.layout.item_pure_actionbutton;
	public static final int item_tint_actionbutton = R.layout.item_tint_actionbutton;
	public static final int item_user = R.layout.item_user;
	public static final int item_user_invitation = R.layout.item_user_invitation;
	public static final int item_wall_scenario_header = R.layout.item_wall_scenario_header;
	public static final int item_walls = R.layout.item_walls;
	/**
	 * Six ids share the layout_ prefix.
	 */
	public static final int layout_categorical = R.layout.layout_categorical;
	public static final int layout_notification = R.layout.layout_notification;
	public static final int layout_post_gerneral_banner = R.layout.layout_post_gerneral_banner;
	public static final int layout_text_input_bar = R.layout.layout_text_input_bar;
	public static final int layout_tip = R.layout.layout_tip;
	public static final int layout_wall_invitation = R.layout.layout_wall_invitation;
	public static final int message_column = R.layout.message_column;
	/**
	 * Eighteen segment_ ids follow, seventeen of them under segment_post_; segment_comment sorts
	 * first.
	 */
	public static final int segment_comment = R.layout.segment_comment;
	public static final int segment_post_buy_info = R.layout.segment_post_buy_info;
	public static final int segment_post_comment_read_more = R.layout.segment_post_comment_read_more;
	public static final int segment_post_content = R.layout.segment_post_content;
	public static final int segment_post_hashtags = R.layout.segment_post_hashtags;
	public static final int segment_post_interaction = R.layout.segment_post_interaction;
	public static final int segment_post_introduction = R.layout.segment_post_introduction;
	public static final int segment_post_liked_status = R.layout.segment_post_liked_status;
	public static final int segment_post_location_info = R.layout.segment_post_location_info;
	public static final int segment_post_media_link_header = R.layout.segment_post_media_link_header;
	public static final int segment_post_message_header = R.layout.segment_post_message_header;
	public static final int segment_post_message_link_header = R.layout.segment_post_message_link_header;
	public static final int segment_post_message_note = R.layout.segment_post_message_note;
	public static final int segment_post_monument = R.layout.segment_post_monument;
	public static final int segment_post_native_header = R.layout.segment_post_native_header;
	public static final int segment_post_read_more = R.layout.segment_post_read_more;
	public static final int segment_post_relative = R.layout.segment_post_relative;
	public static final int segment_post_to = R.layout.segment_post_to;
	public static final int spacing = R.layout.spacing;
	public static final int tag_column = R.layout.tag_column;
	/**
	 * Ten view_ ids, from view_activate_account to view_trending_topic.
	 */
	public static final int view_activate_account = R.layout.view_activate_account;
	public static final int view_divider_line = R.layout.view_divider_line;
	public static final int view_edit_wall_tutorial = R.layout.view_edit_wall_tutorial;
	public static final int view_icon_text = R.layout.view_icon_text;
	public static final int view_interaction_button = R.layout.view_interaction_button;
	public static final int view_related_media = R.layout.view_related_media;
	public static final int view_section_more = R.layout.view_section_more;
	public static final int view_switch_button = R.layout.view_switch_button;
	public static final int view_text_button = R.layout.view_text_button;
	public static final int view_trending_topic = R.layout.view_trending_topic;
	/**
	 * wall_column ends the list and is the fourth of the column layouts.
	 */
	public static final int wall_column = R.layout.wall_column;
}
