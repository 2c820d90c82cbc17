/*
 * Gathers integer identifiers as public static final int fields, grouped under section comments,
 * for code that passes them to calls such as findViewById. BlockerFragment reads the three
 * frame_task_blocker_* fields to find its title, description and action views in the layout it
 * inflates, so those numbers must equal the ids that layout carries; otherwise findViewById
 * returns null and the following setText call throws. All fields except those three are
 * compile-time constants, and the three are assigned in the static block at the bottom.
 */
package com.tornerio.app.exlib.blocker;

/**
 * Defines the resource IDs.
 */
public final class BlockerIds {

    /**
     * As a compile-time constant this value is copied into each class that reads it when that
     * class is compiled, so editing a number here only reaches callers that are recompiled with
     * it.
     */
    public final static int home = 2131689476;

    /**
     * Within a group the numbers need not follow declaration order: home above is 2131689476 while
     * these four run from 2131689472 to 2131689475, so compare values, not positions, when
     * checking for a clash.
     */
    public final static int action_bar_activity_content = 2131689472;
    public final static int action_bar_spinner = 2131689473;
    public final static int action_menu_divider = 2131689474;
    public final static int action_menu_presenter = 2131689475;

    /**
     * These fields share the plain int type with the view ids, so nothing at compile time stops
     * one being passed where another is expected; a wrong id given to findViewById shows up only
     * at run time, usually as a null result.
     */
    public final static int up = 2131689483;
    public final static int none = 2131689489;
    public final static int normal = 2131689485;
    public final static int tabMode = 2131689486;
    public final static int listMode = 2131689484;
    public final static int homeAsUp = 2131689488;
    public final static int showCustom = 2131689490;
    public final static int showHome = 2131689491;
    public final static int showTitle = 2131689492;
    public final static int useLogo = 2131689493;
    public final static int multiply = 2131689495;
    public final static int wrap_content = 2131689494;
    public final static int screen = 2131689496;
    public final static int src_over = 2131689499;
    public final static int src_in = 2131689498;
    public final static int src_atop = 2131689497;
    public final static int end = 2131689503;
    public final static int middle = 2131689504;
    public final static int never = 2131689513;
    public final static int always = 2131689510;
    public final static int ifRoom = 2131689512;
    public final static int withText = 2131689514;
    public final static int collapseActionView = 2131689511;
    public final static int beginning = 2131689502;
    public final static int disableHome = 2131689487;
    public final static int progress_circular = 2131689478;
    public final static int progress_horizontal = 2131689479;
    public final static int split_action_bar = 2131689480;
    /**
     * title and icon here are separate from the base_property_row_* and frame_task_blocker_*
     * fields with similar names, and each has its own value (title is 2131689546,
     * frame_task_blocker_title is 2131689934).
     */
    public final static int title = 2131689546;
    public final static int icon = 2131689545;
    public final static int list_item = 2131689544;
    public final static int activity_chooser_view_content = 2131689540;
    public final static int expand_activities_button = 2131689541;
    public final static int image = 2131689542;
    public final static int default_activity_button = 2131689543;
    public final static int action_bar_subtitle = 2131689538;
    public final static int action_bar_title = 2131689537;
    public final static int action_mode_close_button = 2131689539;
    public final static int checkbox = 2131689561;
    public final static int radio = 2131689563;
    public final static int action_bar_root = 2131689564;
    public final static int action_mode_bar_stub = 2131689565;
    public final static int action_mode_bar = 2131689566;
    public final static int decor_content_parent = 2131689567;
    public final static int action_bar_container = 2131689568;
    public final static int action_bar = 2131689569;
    public final static int action_context_bar = 2131689570;
    public final static int edit_query = 2131689571;
    public final static int search_bar = 2131689572;
    public final static int search_badge = 2131689573;
    public final static int search_button = 2131689574;
    public final static int search_edit_frame = 2131689575;
    public final static int search_close_btn = 2131689579;
    public final static int search_mag_icon = 2131689576;
    public final static int search_plate = 2131689577;
    public final static int search_src_text = 2131689578;
    public final static int search_voice_btn = 2131689582;
    public final static int select_dialog_listview = 2131689583;
    public final static int submit_area = 2131689580;
    public final static int search_go_btn = 2131689581;
    public final static int buttonPanel = 2131689547;
    public final static int spacer = 2131689548;
    public final static int parentPanel = 2131689549;
    public final static int topPanel = 2131689550;
    public final static int alertTitle = 2131689552;
    public final static int title_template = 2131689551;
    public final static int contentPanel  = 2131689553;
    public final static int scrollIndicatorUp = 2131689554;
    public final static int scrollView = 2131689555;
    public final static int textSpacerNoButtons = 2131689556;
    public final static int scrollIndicatorDown = 2131689557;
    public final static int customPanel = 2131689558;
    public final static int custom = 2131689559;
    public final static int expanded_menu = 2131689560;
    public final static int shortcut = 2131689562;

    // Our IDS

    public final static int frame_home_add_background = 2131689917;

    /**
     * The four frame_home_add_* slots (left, middle, right, dismiss) each list a container id and
     * then its _image and _text ids at the next two values, for example left 2131689918,
     * left_image 2131689919, left_text 2131689920.
     */
    public final static int frame_home_add_left = 2131689918;
    public final static int frame_home_add_left_image = 2131689919;
    public final static int frame_home_add_left_text = 2131689920;

    public final static int frame_home_add_middle = 2131689921;
    public final static int frame_home_add_middle_image = 2131689922;
    public final static int frame_home_add_middle_text = 2131689923;

    public final static int frame_home_add_right = 2131689924;
    public final static int frame_home_add_right_image = 2131689925;
    public final static int frame_home_add_right_text = 2131689926;

    public final static int frame_home_add_dismiss = 2131689927;
    public final static int frame_home_add_dismiss_image = 2131689928;
    public final static int frame_home_add_dismiss_text = 2131689929;

    /**
     * These three are blank finals: Java requires each to be assigned exactly once, here in the
     * static block at the end, or the class does not compile. Because they are not compile-time
     * constants they cannot be used as switch case labels, and callers read their value from this
     * class instead of a copy made at compile time.
     */
    public final static int frame_task_blocker_title;
    public final static int frame_task_blocker_description;
    public final static int frame_task_blocker_action;

    // Base Cornered Button
    public final static int base_cornered_button_image = 2131689599;
    public final static int base_cornered_button_title = 2131689600;

    // Base Property Row
    public final static int base_property_row_accesory_detail = 2131689603;
    /**
     * The rows below are not listed in numeric order: base_property_row_view (2131689601) and
     * base_property_row_title (2131689602) are the two lowest values even though they come last.
     */
    public final static int base_property_row_content = 2131689604;
    public final static int base_property_row_icon_left_icon = 2131689605;
    public final static int base_property_row_icon_right_icon = 2131689606;
    public final static int base_property_row_photo = 2131689607;
    public final static int base_property_row_check = 2131689608;
    public final static int base_property_row_title = 2131689602;
    public final static int base_property_row_view = 2131689601;

    // Base Property Section
    public final static int base_property_section_title = 2131689609;

    // Base Property Separator
    public final static int base_property_separator_view = 2131689610;

    // Fragment Add Post
    public final static int id_button_post_send = 2131689731;
    /**
     * From here to fragment_add_post_content_privacy the values rise by one per line, 2131689732
     * through 2131689744, continuing from id_button_post_send at 2131689731.
     */
    public final static int fragment_add_post_content_photos = 2131689732;
    public final static int fragment_add_post_content_caption = 2131689733;
    public final static int fragment_add_post_content_note = 2131689734;
    public final static int fragment_add_post_content_tags = 2131689735;
    public final static int fragment_add_post_wall_tags_space_top = 2131689736;
    public final static int fragment_add_post_wall_tags = 2131689737;
    public final static int fragment_add_post_content_location = 2131689738;
    public final static int fragment_add_post_content_backdate = 2131689739;
    public final static int fragment_add_post_content_backdate_option_space_top = 2131689740;
    public final static int fragment_add_post_content_backdate_option = 2131689741;
    public final static int fragment_add_post_content_website = 2131689742;
    public final static int fragment_add_post_content_section_privacy = 2131689743;
    public final static int fragment_add_post_content_privacy = 2131689744;

    // Fragment Account Setting
    public final static int fragment_account_setting_email = 2131689725;
    /**
     * The account-setting ids end at 2131689730, one below id_button_post_send, so this block and
     * the add-post block form one run of numbers.
     */
    public final static int fragment_account_setting_username = 2131689726;
    public final static int fragment_account_setting_change_password = 2131689727;
    public final static int fragment_account_setting_activate_account_separator_top = 2131689728;
    public final static int fragment_account_setting_activate_account = 2131689729;
    public final static int fragment_account_setting_activate_account_separator_bottom = 2131689730;

    // Fragment App Setting
    public final static int fragment_app_setting_row_edit_profile = 2131689766;
    /**
     * The app-setting rows sit at 2131689766 to 2131689773, straight after
     * fragment_add_wall_content_write_privacy_private at 2131689765 further down, so the order of
     * the file does not mirror the numbering.
     */
    public final static int fragment_app_setting_row_account = 2131689767;
    public final static int fragment_app_setting_row_my_qrcode = 2131689768;
    public final static int fragment_app_setting_section_tornerio_title = 2131689769;
    public final static int fragment_app_setting_row_rate_5_stars = 2131689770;
    public final static int fragment_app_setting_row_feedback_and_support = 2131689771;
    public final static int fragment_app_setting_row_version = 2131689772;
    public final static int fragment_app_setting_row_logout = 2131689773;

    /**
     * No section comment heads these user-setting ids; they run from 2131689896 to 2131689904 in
     * the order listed.
     */
    public final static int fragment_user_setting_profile_image = 2131689896;
    public final static int fragment_user_setting_display_name = 2131689897;
    public final static int fragment_user_setting_username = 2131689898;
    public final static int fragment_user_setting_greeting = 2131689899;
    public final static int fragment_user_setting_banner_image = 2131689900;
    public final static int fragment_user_setting_first_name = 2131689901;
    public final static int fragment_user_setting_last_name = 2131689902;
    public final static int fragment_user_setting_gender = 2131689903;
    public final static int fragment_user_setting_birthday = 2131689904;

    /**
     * The two view_user_setting_header_* ids are consecutive, 2131690151 and 2131690152, and are
     * the highest values in the class.
     */
    public final static int view_user_setting_header_profile_img = 2131690151;
    public final static int view_user_setting_header_description = 2131690152;

    // Fragment Add Wall
    public final static int fragment_add_wall_content_banner_top_view = 2131689760;
    /**
     * The add-wall ids are spread in value across three section blocks: title 2131689745 and
     * description 2131689746 are the lowest, while banner_top_view 2131689760 and
     * banner_top_separator 2131689761, listed first, are among the highest.
     */
    public final static int fragment_add_wall_content_banner_top_separator = 2131689761;
    public final static int fragment_add_wall_content_banner_image = 2131689747;
    public final static int fragment_add_wall_content_banner_image_footer = 2131689748;
    public final static int fragment_add_wall_content_title = 2131689745;
    public final static int fragment_add_wall_content_description = 2131689746;
    public final static int fragment_add_wall_content_category_description = 2131689751;
    public final static int fragment_add_wall_content_category = 2131689758;
    public final static int fragment_add_wall_content_tags = 2131689759;
    public final static int fragment_add_wall_content_write_privacy = 2131689750;
    public final static int fragment_add_wall_content_privacy = 2131689749;
    public final static int fragment_add_wall_content_section_delete = 2131689752;
    public final static int fragment_add_wall_content_delete = 2131689753;

    // Fragment Add Wall Section
    public final static int fragment_add_wall_content_wall_name_top_separator = 2131689754;
    public final static int fragment_add_wall_content_wall_name = 2131689755;
    public final static int fragment_add_wall_content_wall_name_bottom_separator = 2131689756;
    public final static int fragment_add_wall_content_wall_name_footer = 2131689757;

    /**
     * Kept outside any section comment, this separator at 2131689762 falls between
     * banner_top_separator (2131689761) and the write-privacy header (2131689763).
     */
    public final static int fragment_add_wall_content_banner_bottom_separator = 2131689762;

    // Fragment Add Wall Section
    public final static int fragment_add_wall_content_write_privacy_header = 2131689763;
    public final static int fragment_add_wall_content_write_privacy_public = 2131689764;
    public final static int fragment_add_wall_content_write_privacy_private = 2131689765;

    // Fragment Create Wall Banner
    public final static int fragment_task_create_wall_banner_description = 2131689874;
    /**
     * The create-wall task ids form one run, 2131689874 to 2131689882, across the banner, info and
     * naming sections.
     */
    public final static int fragment_task_create_wall_banner_banner = 2131689875;
    public final static int fragment_task_create_wall_banner_title = 2131689876;
    public final static int fragment_task_create_wall_banner_action = 2131689877;

    // Fragment Create Wall Info
    public final static int fragment_task_create_wall_info_webview = 2131689878;

    // Fragment Create Wall Naming
    public final static int fragment_task_create_wall_naming_description = 2131689880;
    /**
     * naming_title is listed after naming_description but holds the lower value, 2131689879
     * against 2131689880.
     */
    public final static int fragment_task_create_wall_naming_title = 2131689879;
    public final static int fragment_task_create_wall_naming_wall_title = 2131689881;
    public final static int fragment_task_create_wall_naming_action = 2131689882;

    /**
     * This last group is declared in no numeric order; its values run from action0 at 2131690036
     * to end_padder at 2131690048.
     */
    public final static int chronometer = 2131690043;
    public final static int action_divider = 2131690040;
    public final static int end_padder = 2131690048;
    public final static int line1 = 2131690041;
    public final static int time = 2131690042;
    public final static int line3 = 2131690045;
    public final static int text2 = 2131690044;
    public final static int info = 2131690047;
    public final static int text = 2131690046;
    public final static int action0 = 2131690036;
    public final static int media_actions = 2131690039;
    public final static int cancel_action = 2131690037;
    public final static int status_bar_latest_event_content = 2131690038;

    static {
        // Runs once when BlockerIds is initialized, which the first read of any of these three
        // fields triggers, so BlockerFragment.onCreateView sees the assigned values; the order of
        // the assignments does not matter since none reads another.
        frame_task_blocker_action = 2131689936;
        frame_task_blocker_description = 2131689935;
        frame_task_blocker_title = 2131689934;
    }
}
