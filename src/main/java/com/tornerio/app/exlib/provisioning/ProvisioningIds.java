/*
 * Declares a flat table of named int constants and nothing else: no methods and no instance state.
 * Every value shares the high 16 bits 0x7f0f, and only the low 16 bits differ, from 0x0000 up to
 * 0x02a8. All values in the table are distinct, so any field can be told apart from any other by
 * value alone. The fields are constant variables under the Java language rules, so they can serve
 * as switch case labels. Other classes keep the value they were compiled with until they are
 * recompiled. Declaration order does not follow value order, so a value cannot be inferred from a
 * field's position.
 */
package com.tornerio.app.exlib.provisioning;

/**
 * Being final with only static fields, the class is used purely through its qualified field names.
 * Adding a field whose value equals an existing one would break any switch that lists both as case
 * labels, because Java rejects duplicate case constants.
 */
public final class ProvisioningIds {
    /**
     * The block from here down to withText mixes two value ranges, 0x0000–0x006f and
     * 0x0234–0x0240. Position says nothing about value: action0 is 0x7f0f0234 while the next
     * field, action_bar, is 0x7f0f0061.
     */
    public static final int action0 = 0x7f0f0234;
    public static final int action_bar = 0x7f0f0061;
    public static final int action_bar_activity_content = 0x7f0f0000;
    public static final int action_bar_container = 0x7f0f0060;
    public static final int action_bar_root = 0x7f0f005c;
    public static final int action_bar_spinner = 0x7f0f0001;
    public static final int action_bar_subtitle = 0x7f0f0042;
    public static final int action_bar_title = 0x7f0f0041;
    public static final int action_context_bar = 0x7f0f0062;
    public static final int action_divider = 0x7f0f0238;
    public static final int action_menu_divider = 0x7f0f0002;
    public static final int action_menu_presenter = 0x7f0f0003;
    public static final int action_mode_bar = 0x7f0f005e;
    public static final int action_mode_bar_stub = 0x7f0f005d;
    public static final int action_mode_close_button = 0x7f0f0043;
    public static final int activity_chooser_view_content = 0x7f0f0044;
    public static final int alertTitle = 0x7f0f0050;
    public static final int always = 0x7f0f0026;
    public static final int beginning = 0x7f0f001e;
    public static final int buttonPanel = 0x7f0f004b;
    public static final int cancel_action = 0x7f0f0235;
    public static final int checkbox = 0x7f0f0059;
    public static final int chronometer = 0x7f0f023b;
    public static final int collapseActionView = 0x7f0f0027;
    public static final int contentPanel = 0x7f0f0051;
    public static final int custom = 0x7f0f0057;
    public static final int customPanel = 0x7f0f0056;
    public static final int decor_content_parent = 0x7f0f005f;
    public static final int default_activity_button = 0x7f0f0047;
    public static final int disableHome = 0x7f0f000f;
    public static final int edit_query = 0x7f0f0063;
    /**
     * Similar names do not mean nearby values: end is low 0x001f, while end_padder on the next
     * line is 0x0240, the top of the upper range in this block.
     */
    public static final int end = 0x7f0f001f;
    public static final int end_padder = 0x7f0f0240;
    public static final int expand_activities_button = 0x7f0f0045;
    public static final int expanded_menu = 0x7f0f0058;
    public static final int home = 0x7f0f0004;
    public static final int homeAsUp = 0x7f0f0010;
    public static final int icon = 0x7f0f0049;
    public static final int ifRoom = 0x7f0f0028;
    public static final int image = 0x7f0f0046;
    public static final int info = 0x7f0f023f;
    public static final int line1 = 0x7f0f0239;
    public static final int line3 = 0x7f0f023d;
    public static final int listMode = 0x7f0f000c;
    public static final int list_item = 0x7f0f0048;
    public static final int media_actions = 0x7f0f0237;
    public static final int middle = 0x7f0f0020;
    public static final int multiply = 0x7f0f0017;
    public static final int never = 0x7f0f0029;
    public static final int none = 0x7f0f0011;
    public static final int normal = 0x7f0f000d;
    public static final int parentPanel = 0x7f0f004d;
    public static final int progress_circular = 0x7f0f0006;
    public static final int progress_horizontal = 0x7f0f0007;
    public static final int radio = 0x7f0f005b;
    public static final int screen = 0x7f0f0018;
    public static final int scrollIndicatorDown = 0x7f0f0055;
    public static final int scrollIndicatorUp = 0x7f0f0052;
    public static final int scrollView = 0x7f0f0053;
    public static final int search_badge = 0x7f0f0065;
    public static final int search_bar = 0x7f0f0064;
    public static final int search_button = 0x7f0f0066;
    public static final int search_close_btn = 0x7f0f006b;
    public static final int search_edit_frame = 0x7f0f0067;
    public static final int search_go_btn = 0x7f0f006d;
    public static final int search_mag_icon = 0x7f0f0068;
    public static final int search_plate = 0x7f0f0069;
    public static final int search_src_text = 0x7f0f006a;
    public static final int search_voice_btn = 0x7f0f006e;
    public static final int select_dialog_listview = 0x7f0f006f;
    public static final int shortcut = 0x7f0f005a;
    public static final int showCustom = 0x7f0f0012;
    public static final int showHome = 0x7f0f0013;
    public static final int showTitle = 0x7f0f0014;
    public static final int spacer = 0x7f0f004c;
    public static final int split_action_bar = 0x7f0f0008;
    public static final int src_atop = 0x7f0f0019;
    public static final int src_in = 0x7f0f001a;
    public static final int src_over = 0x7f0f001b;
    /**
     * status_bar_latest_event_content at 0x0236 sits in the 0x0234–0x0240 run together with
     * action0, cancel_action, media_actions, line1, time, text and info, not beside its
     * alphabetical neighbours.
     */
    public static final int status_bar_latest_event_content = 0x7f0f0236;
    public static final int submit_area = 0x7f0f006c;
    public static final int tabMode = 0x7f0f000e;
    public static final int text = 0x7f0f023e;
    public static final int text2 = 0x7f0f023c;
    public static final int textSpacerNoButtons = 0x7f0f0054;
    public static final int time = 0x7f0f023a;
    public static final int title = 0x7f0f004a;
    public static final int title_template = 0x7f0f004f;
    public static final int topPanel = 0x7f0f004e;
    public static final int up = 0x7f0f000b;
    public static final int useLogo = 0x7f0f0015;
    public static final int wrap_content = 0x7f0f0016;
    public static final int withText = 0x7f0f002a;
    /**
     * The 26 fields from here through fragment_provisioning_welcome_title fill 0x015f–0x0178
     * exactly, because 0x178 − 0x15f + 1 = 26 and no value repeats. A new field in this group
     * therefore cannot take a value inside that span without clashing.
     */
    public static final int fragment_provisioning_forgotpwd_action = 0x7f0f0160;
    public static final int fragment_provisioning_forgotpwd_email = 0x7f0f015f;
    public static final int fragment_provisioning_login_action = 0x7f0f0164;
    public static final int fragment_provisioning_login_email = 0x7f0f0161;
    public static final int fragment_provisioning_login_forgotpwd = 0x7f0f0163;
    public static final int fragment_provisioning_login_password = 0x7f0f0162;
    public static final int fragment_provisioning_login_signup = 0x7f0f0166;
    public static final int fragment_provisioning_login_signup_description = 0x7f0f0165;
    public static final int fragment_provisioning_setdspname_action = 0x7f0f0168;
    public static final int fragment_provisioning_setdspname_dspname = 0x7f0f0167;
    public static final int fragment_provisioning_setpimg_choose_exist = 0x7f0f016c;
    public static final int fragment_provisioning_setpimg_img = 0x7f0f0169;
    public static final int fragment_provisioning_setpimg_img_description = 0x7f0f016a;
    public static final int fragment_provisioning_setpimg_take_picture = 0x7f0f016b;
    public static final int fragment_provisioning_signup_action = 0x7f0f016f;
    public static final int fragment_provisioning_signup_email = 0x7f0f016d;
    public static final int fragment_provisioning_signup_explaination = 0x7f0f0172;
    public static final int fragment_provisioning_signup_login = 0x7f0f0171;
    public static final int fragment_provisioning_signup_login_description = 0x7f0f0170;
    public static final int fragment_provisioning_signup_password = 0x7f0f016e;
    public static final int fragment_provisioning_welcome_fb = 0x7f0f0175;
    public static final int fragment_provisioning_welcome_fb_description = 0x7f0f0176;
    public static final int fragment_provisioning_welcome_login = 0x7f0f0174;
    public static final int fragment_provisioning_welcome_signup = 0x7f0f0178;
    public static final int fragment_provisioning_welcome_signup_description = 0x7f0f0177;
    public static final int fragment_provisioning_welcome_title = 0x7f0f0173;
    /**
     * These two fields hold 0x02a7 and 0x02a8, the highest values in the table.
     */
    public static final int view_user_setting_header_profile_img = 0x7f0f02a7;
    public static final int view_user_setting_header_description = 0x7f0f02a8;
    /**
     * The fourteen base_ fields from here through base_cornered_button_title fill 0x007f–0x008c
     * with no gaps, since 0x8c − 0x7f + 1 = 14.
     */
    public static final int base_row_textinput_title = 0x7f0f008b;
    public static final int base_row_textinput_content = 0x7f0f008c;
    public static final int base_property_row_view = 0x7f0f0081;
    public static final int base_property_row_title = 0x7f0f0082;
    public static final int base_property_row_accesory_detail = 0x7f0f0083;
    public static final int base_property_row_content = 0x7f0f0084;
    public static final int base_property_row_icon_left_icon = 0x7f0f0085;
    public static final int base_property_row_icon_right_icon = 0x7f0f0086;
    public static final int base_property_row_photo = 0x7f0f0087;
    public static final int base_property_row_check = 0x7f0f0088;
    public static final int base_property_section_title = 0x7f0f0089;
    public static final int base_property_separator_view = 0x7f0f008a;
    /**
     * Although listed last among the base_ fields, the two base_cornered_button fields take the
     * lowest values of that group, 0x007f and 0x0080.
     */
    public static final int base_cornered_button_image = 0x7f0f007f;
    public static final int base_cornered_button_title = 0x7f0f0080;
    /**
     * The account-setting fields span 0x00fd–0x0102. Numerically, activate_account (0x0101) falls
     * between separator_top (0x0100) and separator_bottom (0x0102), even though the declarations
     * list the row before both separators.
     */
    public static final int fragment_account_setting_email = 0x7f0f00fd;
    public static final int fragment_account_setting_username = 0x7f0f00fe;
    public static final int fragment_account_setting_change_password = 0x7f0f00ff;
    public static final int fragment_account_setting_activate_account = 0x7f0f0101;
    public static final int fragment_account_setting_activate_account_separator_top = 0x7f0f0100;
    public static final int fragment_account_setting_activate_account_separator_bottom = 0x7f0f0102;
    /**
     * The add-post fields run in steady steps from 0x0104 to 0x0110 in declaration order. Together
     * with id_button_post_send they cover the fourteen values 0x0103–0x0110.
     */
    public static final int fragment_add_post_content_photos = 0x7f0f0104;
    public static final int fragment_add_post_content_caption = 0x7f0f0105;
    public static final int fragment_add_post_content_note = 0x7f0f0106;
    public static final int fragment_add_post_content_tags = 0x7f0f0107;
    public static final int fragment_add_post_wall_tags_space_top = 0x7f0f0108;
    public static final int fragment_add_post_wall_tags = 0x7f0f0109;
    public static final int fragment_add_post_content_location = 0x7f0f010a;
    public static final int fragment_add_post_content_backdate = 0x7f0f010b;
    public static final int fragment_add_post_content_backdate_option_space_top = 0x7f0f010c;
    public static final int fragment_add_post_content_backdate_option = 0x7f0f010d;
    public static final int fragment_add_post_content_website = 0x7f0f010e;
    public static final int fragment_add_post_content_section_privacy = 0x7f0f010f;
    public static final int fragment_add_post_content_privacy = 0x7f0f0110;
    /**
     * id_button_post_send is declared after the add-post fields, yet its value 0x0103 is one below
     * the first of them, fragment_add_post_content_photos at 0x0104.
     */
    public static final int id_button_post_send = 0x7f0f0103;
    /**
     * The 21 add-wall fields through fragment_add_wall_content_write_privacy_private fill
     * 0x0111–0x0125 exactly, because 0x125 − 0x111 + 1 = 21.
     */
    public static final int fragment_add_wall_content_title = 0x7f0f0111;
    public static final int fragment_add_wall_content_description = 0x7f0f0112;
    /**
     * The footer is declared before the banner image but numbered after it: 0x0114 versus 0x0113.
     */
    public static final int fragment_add_wall_content_banner_image_footer = 0x7f0f0114;
    public static final int fragment_add_wall_content_banner_image = 0x7f0f0113;
    public static final int fragment_add_wall_content_privacy = 0x7f0f0115;
    public static final int fragment_add_wall_content_write_privacy = 0x7f0f0116;
    public static final int fragment_add_wall_content_category_description = 0x7f0f0117;
    /**
     * fragment_add_wall_content_category breaks the run. It is 0x011e, while its neighbours are
     * 0x0117 and 0x0118, so the values between here and the tags field are not in order.
     */
    public static final int fragment_add_wall_content_category = 0x7f0f011e;
    public static final int fragment_add_wall_content_section_delete = 0x7f0f0118;
    public static final int fragment_add_wall_content_delete = 0x7f0f0119;
    public static final int fragment_add_wall_content_wall_name_top_separator = 0x7f0f011a;
    public static final int fragment_add_wall_content_wall_name = 0x7f0f011b;
    public static final int fragment_add_wall_content_wall_name_bottom_separator = 0x7f0f011c;
    public static final int fragment_add_wall_content_wall_name_footer = 0x7f0f011d;
    public static final int fragment_add_wall_content_tags = 0x7f0f011f;
    public static final int fragment_add_wall_content_banner_top_view = 0x7f0f0120;
    public static final int fragment_add_wall_content_banner_top_separator = 0x7f0f0121;
    public static final int fragment_add_wall_content_banner_bottom_separator = 0x7f0f0122;
    public static final int fragment_add_wall_content_write_privacy_header = 0x7f0f0123;
    public static final int fragment_add_wall_content_write_privacy_public = 0x7f0f0124;
    public static final int fragment_add_wall_content_write_privacy_private = 0x7f0f0125;
    /**
     * The eight app-setting fields fill 0x0126–0x012d. The first three are declared in descending
     * value order (0x0128, 0x0127, 0x0126), and version at 0x012c precedes rate_5_stars at 0x012a.
     */
    public static final int fragment_app_setting_row_my_qrcode = 0x7f0f0128;
    public static final int fragment_app_setting_row_account = 0x7f0f0127;
    public static final int fragment_app_setting_row_edit_profile = 0x7f0f0126;
    public static final int fragment_app_setting_section_tornerio_title = 0x7f0f0129;
    public static final int fragment_app_setting_row_version = 0x7f0f012c;
    public static final int fragment_app_setting_row_rate_5_stars = 0x7f0f012a;
    public static final int fragment_app_setting_row_feedback_and_support = 0x7f0f012b;
    public static final int fragment_app_setting_row_logout = 0x7f0f012d;
    /**
     * The nine user-setting fields fill 0x01a8–0x01b0, since 0x1b0 − 0x1a8 + 1 = 9. Their
     * declaration order is unrelated to value; username is 0x01aa but is declared first.
     */
    public static final int fragment_user_setting_username = 0x7f0f01aa;
    public static final int fragment_user_setting_display_name = 0x7f0f01a9;
    public static final int fragment_user_setting_profile_image = 0x7f0f01a8;
    public static final int fragment_user_setting_banner_image = 0x7f0f01ac;
    public static final int fragment_user_setting_greeting = 0x7f0f01ab;
    public static final int fragment_user_setting_gender = 0x7f0f01af;
    public static final int fragment_user_setting_first_name = 0x7f0f01ad;
    public static final int fragment_user_setting_birthday = 0x7f0f01b0;
    public static final int fragment_user_setting_last_name = 0x7f0f01ae;
    /**
     * The thirteen frame_home_add fields fill 0x01bd–0x01c9, since 0x1c9 − 0x1bd + 1 = 13. The
     * background field holds the lowest value, 0x01bd.
     */
    public static final int frame_home_add_background = 0x7f0f01bd;
    /**
     * The dismiss trio is declared second but holds the top three values, 0x01c7–0x01c9. Each trio
     * is numbered in the order base name, then _image, then _text.
     */
    public static final int frame_home_add_dismiss = 0x7f0f01c7;
    public static final int frame_home_add_dismiss_image = 0x7f0f01c8;
    public static final int frame_home_add_dismiss_text = 0x7f0f01c9;
    /**
     * The left, middle and right trios follow one another with no gaps: left takes 0x01be–0x01c0,
     * middle 0x01c1–0x01c3 and right 0x01c4–0x01c6.
     */
    public static final int frame_home_add_left = 0x7f0f01be;
    public static final int frame_home_add_left_image = 0x7f0f01bf;
    public static final int frame_home_add_left_text = 0x7f0f01c0;
    public static final int frame_home_add_middle = 0x7f0f01c1;
    public static final int frame_home_add_middle_image = 0x7f0f01c2;
    public static final int frame_home_add_middle_text = 0x7f0f01c3;
    /**
     * The right trio ends at 0x01c6, one below frame_home_add_dismiss at 0x01c7. That closes the
     * group's range with no unused value between 0x01bd and 0x01c9.
     */
    public static final int frame_home_add_right = 0x7f0f01c4;
    public static final int frame_home_add_right_image = 0x7f0f01c5;
    public static final int frame_home_add_right_text = 0x7f0f01c6;
}
