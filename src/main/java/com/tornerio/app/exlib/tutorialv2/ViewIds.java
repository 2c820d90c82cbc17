/*
 * Holds int view ids that the tutorial classes pass to findViewById. Most are constant expressions
 * fixed in their declarations. The thirteen the tutorial reads are blank finals given values in
 * the static block at the end. Each one must equal the id of a view in the layout being searched,
 * or findViewById returns null.
 */
package com.tornerio.app.exlib.tutorialv2;

/**
 * The class has static fields only and is final, so it can't be subclassed.
 */
public final class ViewIds 
{
	/**
	 * An id given in its declaration is a compile-time constant: javac copies the value into each
	 * class that reads it, so a change here reaches a reader only after that reader is recompiled.
	 */
	public static final int action0 = 2131690036;
	public static final int action_bar = 2131689569;
	public static final int action_bar_activity_content = 2131689472;
	public static final int action_bar_container = 2131689568;
	public static final int action_bar_root = 2131689564;
	public static final int action_bar_spinner = 2131689473;
	public static final int action_bar_subtitle = 2131689538;
	public static final int action_bar_title = 2131689537;
	public static final int action_context_bar = 2131689570;
	public static final int action_divider = 2131690040;
	public static final int action_menu_divider = 2131689474;
	public static final int action_menu_presenter = 2131689475;
	public static final int action_mode_bar = 2131689566;
	public static final int action_mode_bar_stub = 2131689565;
	public static final int action_mode_close_button = 2131689539;
	public static final int activity_chooser_view_content = 2131689540;
	public static final int alertTitle = 2131689552;
	public static final int always = 2131689510;
	public static final int base_cornered_button_image = 2131689599;
	public static final int base_cornered_button_title = 2131689600;
	public static final int base_property_row_accesory_detail = 2131689603;
	public static final int base_property_row_check = 2131689608;
	public static final int base_property_row_content = 2131689604;
	public static final int base_property_row_icon_left_icon = 2131689605;
	public static final int base_property_row_icon_right_icon = 2131689606;
	public static final int base_property_row_photo = 2131689607;
	public static final int base_property_row_title = 2131689602;
	public static final int base_property_row_view = 2131689601;
	public static final int base_property_section_title = 2131689609;
	public static final int base_property_separator_view = 2131689610;
	public static final int beginning = 2131689502;
	public static final int buttonPanel = 2131689547;
	public static final int cancel_action = 2131690037;
	public static final int checkbox = 2131689561;
	public static final int chronometer = 2131690043;
	public static final int collapseActionView = 2131689511;
	public static final int contentPanel = 2131689553;
	public static final int custom = 2131689559;
	public static final int customPanel = 2131689558;
	public static final int decor_content_parent = 2131689567;
	public static final int default_activity_button = 2131689543;
	public static final int disableHome = 2131689487;
	public static final int edit_query = 2131689571;
	public static final int end = 2131689503;
	public static final int end_padder = 2131690048;
	public static final int expand_activities_button = 2131689541;
	public static final int expanded_menu = 2131689560;
	public static final int fragment_account_setting_activate_account = 2131689729;
	public static final int fragment_account_setting_activate_account_separator_bottom = 2131689730;
	public static final int fragment_account_setting_activate_account_separator_top = 2131689728;
	public static final int fragment_account_setting_change_password = 2131689727;
	public static final int fragment_account_setting_email = 2131689725;
	public static final int fragment_account_setting_username = 2131689726;
	public static final int fragment_add_post_content_backdate = 2131689739;
	public static final int fragment_add_post_content_backdate_option = 2131689741;
	public static final int fragment_add_post_content_backdate_option_space_top = 2131689740;
	public static final int fragment_add_post_content_caption = 2131689733;
	public static final int fragment_add_post_content_location = 2131689738;
	public static final int fragment_add_post_content_note = 2131689734;
	public static final int fragment_add_post_content_photos = 2131689732;
	public static final int fragment_add_post_content_privacy = 2131689744;
	public static final int fragment_add_post_content_section_privacy = 2131689743;
	public static final int fragment_add_post_content_tags = 2131689735;
	public static final int fragment_add_post_content_website = 2131689742;
	public static final int fragment_add_post_wall_tags = 2131689737;
	public static final int fragment_add_post_wall_tags_space_top = 2131689736;
	public static final int fragment_add_wall_content_banner_bottom_separator = 2131689762;
	public static final int fragment_add_wall_content_banner_image = 2131689747;
	public static final int fragment_add_wall_content_banner_image_footer = 2131689748;
	public static final int fragment_add_wall_content_banner_top_separator = 2131689761;
	public static final int fragment_add_wall_content_banner_top_view = 2131689760;
	public static final int fragment_add_wall_content_category = 2131689758;
	public static final int fragment_add_wall_content_category_description = 2131689751;
	public static final int fragment_add_wall_content_delete = 2131689753;
	public static final int fragment_add_wall_content_description = 2131689746;
	public static final int fragment_add_wall_content_privacy = 2131689749;
	public static final int fragment_add_wall_content_section_delete = 2131689752;
	public static final int fragment_add_wall_content_tags = 2131689759;
	public static final int fragment_add_wall_content_title = 2131689745;
	public static final int fragment_add_wall_content_wall_name = 2131689755;
	public static final int fragment_add_wall_content_wall_name_bottom_separator = 2131689756;
	public static final int fragment_add_wall_content_wall_name_footer = 2131689757;
	public static final int fragment_add_wall_content_wall_name_top_separator = 2131689754;
	public static final int fragment_add_wall_content_write_privacy = 2131689750;
	public static final int fragment_add_wall_content_write_privacy_header = 2131689763;
	public static final int fragment_add_wall_content_write_privacy_private = 2131689765;
	public static final int fragment_add_wall_content_write_privacy_public = 2131689764;
	public static final int fragment_app_setting_row_account = 2131689767;
	public static final int fragment_app_setting_row_edit_profile = 2131689766;
	public static final int fragment_app_setting_row_feedback_and_support = 2131689771;
	public static final int fragment_app_setting_row_logout = 2131689773;
	public static final int fragment_app_setting_row_my_qrcode = 2131689768;
	public static final int fragment_app_setting_row_rate_5_stars = 2131689770;
	public static final int fragment_app_setting_row_version = 2131689772;
	public static final int fragment_app_setting_section_tornerio_title = 2131689769;
	/**
	 * From here to fragment_tutorial_story_final_title the fields have no initializer; each static
	 * final must be assigned exactly once, in the static block, or compilation fails.
	 * TutorialPagerActivity casts this view to ViewPager without a null check, so a wrong id fails
	 * at setAdapter.
	 */
	public static final int fragment_tutorial_pageviewer;
	/**
	 * These are the four page indicators; TutorialPagerActivity sets their alpha to 0.5 or 1 on
	 * every page change and doesn't null-check them.
	 */
	public static final int fragment_tutorial_pageviewer_page_0;
	public static final int fragment_tutorial_pageviewer_page_1;
	public static final int fragment_tutorial_pageviewer_page_2;
	public static final int fragment_tutorial_pageviewer_page_3;
	/**
	 * TutorialPageFragment looks these up in its layout; the image view must be an
	 * ImageViewTopCrop, since the fragment casts to that type.
	 */
	public static final int fragment_tutorial_story_description_description;
	public static final int fragment_tutorial_story_description_image;
	public static final int fragment_tutorial_story_description_title;
	/**
	 * TutorialFinalFragment looks these up; if the action view isn't found, onStart skips it and
	 * the page has no way to finish the tutorial.
	 */
	public static final int fragment_tutorial_story_final_action;
	public static final int fragment_tutorial_story_final_description;
	public static final int fragment_tutorial_story_final_image;
	public static final int fragment_tutorial_story_final_title;
	public static final int fragment_user_setting_banner_image = 2131689900;
	public static final int fragment_user_setting_birthday = 2131689904;
	public static final int fragment_user_setting_display_name = 2131689897;
	public static final int fragment_user_setting_first_name = 2131689901;
	public static final int fragment_user_setting_gender = 2131689903;
	public static final int fragment_user_setting_greeting = 2131689899;
	public static final int fragment_user_setting_last_name = 2131689902;
	public static final int fragment_user_setting_profile_image = 2131689896;
	public static final int fragment_user_setting_username = 2131689898;
	public static final int frame_home_add_background = 2131689917;
	public static final int frame_home_add_dismiss = 2131689927;
	public static final int frame_home_add_dismiss_image = 2131689928;
	public static final int frame_home_add_dismiss_text = 2131689929;
	public static final int frame_home_add_left = 2131689918;
	public static final int frame_home_add_left_image = 2131689919;
	public static final int frame_home_add_left_text = 2131689920;
	public static final int frame_home_add_middle = 2131689921;
	public static final int frame_home_add_middle_image = 2131689922;
	public static final int frame_home_add_middle_text = 2131689923;
	public static final int frame_home_add_right = 2131689924;
	public static final int frame_home_add_right_image = 2131689925;
	public static final int frame_home_add_right_text = 2131689926;
	public static final int home = 2131689476;
	public static final int homeAsUp = 2131689488;
	public static final int icon = 2131689545;
	public static final int id_base_actionbar_next = 2131689995;
	public static final int id_base_actionbar_prev = 2131689996;
	public static final int id_base_actionbar_shadow = 2131689994;
	public static final int id_base_actionbar_title = 2131689993;
	public static final int id_base_searchbar_back = 2131690016;
	public static final int id_base_searchbar_layout = 2131690015;
	public static final int id_base_searchbar_refresh = 2131690018;
	public static final int id_base_searchbar_search = 2131690017;
	public static final int id_button_post_send = 2131689731;
	public static final int ifRoom = 2131689512;
	public static final int image = 2131689542;
	public static final int info = 2131690047;
	public static final int line1 = 2131690041;
	public static final int line3 = 2131690045;
	public static final int listMode = 2131689484;
	public static final int list_item = 2131689544;
	public static final int media_actions = 2131690039;
	public static final int middle = 2131689504;
	public static final int multiply = 2131689495;
	public static final int never = 2131689513;
	public static final int none = 2131689489;
	public static final int normal = 2131689485;
	public static final int parentPanel = 2131689549;
	public static final int progress_circular = 2131689478;
	public static final int progress_horizontal = 2131689479;
	public static final int radio = 2131689563;
	public static final int screen = 2131689496;
	public static final int scrollIndicatorDown = 2131689557;
	public static final int scrollIndicatorUp = 2131689554;
	public static final int scrollView = 2131689555;
	public static final int search_badge = 2131689573;
	public static final int search_bar = 2131689572;
	public static final int search_button = 2131689574;
	public static final int search_close_btn = 2131689579;
	public static final int search_edit_frame = 2131689575;
	public static final int search_go_btn = 2131689581;
	public static final int search_mag_icon = 2131689576;
	public static final int search_plate = 2131689577;
	public static final int search_src_text = 2131689578;
	public static final int search_voice_btn = 2131689582;
	public static final int select_dialog_listview = 2131689583;
	public static final int shortcut = 2131689562;
	public static final int showCustom = 2131689490;
	public static final int showHome = 2131689491;
	public static final int showTitle = 2131689492;
	public static final int spacer = 2131689548;
	public static final int split_action_bar = 2131689480;
	public static final int src_atop = 2131689497;
	public static final int src_in = 2131689498;
	public static final int src_over = 2131689499;
	public static final int status_bar_latest_event_content = 2131690038;
	public static final int submit_area = 2131689580;
	public static final int tabMode = 2131689486;
	/**
	 * Also a blank final set in the static block; setupActionBar finds the action bar with it and
	 * casts the result to LabelActionbar with no null check.
	 */
	public static final int test_labelaction;
	public static final int text = 2131690046;
	public static final int text2 = 2131690044;
	public static final int textSpacerNoButtons = 2131689556;
	public static final int time = 2131690042;
	public static final int title = 2131689546;
	public static final int title_template = 2131689551;
	public static final int topPanel = 2131689550;
	public static final int up = 2131689483;
	public static final int useLogo = 2131689493;
	public static final int view_user_setting_header_description = 2131690152;
	public static final int view_user_setting_header_profile_img = 2131690151;
	public static final int withText = 2131689514;
	public static final int wrap_content = 2131689494;

	/**
	 * The static initializer runs once, when the class is initialized. Reading only the constant
	 * fields doesn't trigger that, because their values are copied into readers; reading a blank
	 * final here does. Because these fields aren't constant expressions, they can't serve as case
	 * labels in a switch.
	 */
	static
	{
		// The order of these assignments doesn't matter, since none of them reads another field.
		fragment_tutorial_pageviewer = 2131689884;
		fragment_tutorial_pageviewer_page_0 = 2131689885;
		fragment_tutorial_pageviewer_page_1 = 2131689886;
		fragment_tutorial_pageviewer_page_2 = 2131689887;
		fragment_tutorial_pageviewer_page_3 = 2131689888;
		fragment_tutorial_story_description_description = 2131689890;
		fragment_tutorial_story_description_image = 2131689891;
		fragment_tutorial_story_description_title = 2131689889;
		fragment_tutorial_story_final_action = 2131689895;
		fragment_tutorial_story_final_description = 2131689893;
		fragment_tutorial_story_final_image = 2131689894;
		fragment_tutorial_story_final_title = 2131689892;
		test_labelaction = 2131689883;
	}
}
