/*
 * Declares int identifiers as public static final fields, with no methods and no other state.
 * Fields with an inline value are compile-time constants: javac copies their values into every
 * class that reads them, so those classes must be recompiled if a value changes. The rest are
 * blank finals assigned once in the static block. Reading one of those from another class goes
 * through the field at run time and first triggers this class's initialization, which reading a
 * compile-time constant does not.
 */
package com.tornerio.app.exlib;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. An
 * instance holds nothing, since every member is static, and code reads the fields through the
 * class name.
 */
public final class ResourceIds {
    /**
     * Dark and Light start with a capital letter, unlike the other names here, and callers must
     * spell them that way. Like every field with an inline value, each is a constant expression
     * and can serve as a switch case label.
     */
    public static final int Dark = 2131689500;
    public static final int Light = 2131689501;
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
    public static final int activate_account_view_action_text = 2131690129;
    public static final int activate_account_view_description_text = 2131690128;
    public static final int activate_account_view_title_text = 2131690127;
    public static final int activity_chooser_view_content = 2131689540;
    public static final int alertTitle = 2131689552;
    public static final int always = 2131689510;
    public static final int beginning = 2131689502;
    public static final int buttonPanel = 2131689547;
    /**
     * button_text is a blank final, so Java requires it to be assigned exactly once before class
     * initialization completes; the static block does this with 2131690147. It is not a constant
     * expression, so it cannot be a switch case label, and callers see its value only at run time.
     */
    public static final int button_text;
    public static final int cancel_action = 2131690037;
    public static final int checkbox = 2131689561;
    public static final int chronometer = 2131690043;
    public static final int collapseActionView = 2131689511;
    /**
     * The comment_segment ids and comment_read_more are all set in the static block, with
     * consecutive values: user_image 2131690079, user_name 2131690080, comment 2131690081 and
     * read_more 2131690082.
     */
    public static final int comment_read_more;
    public static final int comment_segment_comment;
    public static final int comment_segment_user_image;
    public static final int comment_segment_user_name;
    /**
     * contentPanel and customPanel are inline constants, while the nearby content_view_action_bar
     * ids are blank finals. Only the former are folded into calling code at compile time.
     */
    public static final int contentPanel = 2131689553;
    public static final int content_view_action_bar_content_body;
    public static final int content_view_action_bar_next_image;
    public static final int content_view_action_bar_next_label;
    public static final int custom = 2131689559;
    public static final int customPanel = 2131689558;
    public static final int decor_content_parent = 2131689567;
    public static final int default_activity_button = 2131689543;
    public static final int dialog_column_subtitle;
    public static final int dialog_column_title;
    public static final int dialog_comment_option_copy;
    public static final int dialog_comment_option_delete;
    public static final int dialog_comment_option_edit;
    public static final int dialog_create_post_type_clipboard_icon;
    public static final int dialog_create_post_type_clipboard_text;
    public static final int dialog_create_post_type_photo_icon;
    public static final int dialog_create_post_type_photo_text;
    /**
     * dialog_create_post_type_triangle is the only member of its group with an inline value; its
     * six siblings are assigned in the static block. In a switch over these ids, the triangle
     * could be a case label but the icon and text ids could not. Its value 2131689714 sits one
     * below photo_icon at 2131689715.
     */
    public static final int dialog_create_post_type_triangle = 2131689714;
    public static final int dialog_create_post_type_url_icon;
    public static final int dialog_create_post_type_url_text;
    public static final int disableHome = 2131689487;
    public static final int divider_line;
    public static final int edit_query = 2131689571;
    /**
     * edit_wall_tutorial_ ends in an underscore and is a separate field from
     * edit_wall_tutorial_background. Its value 2131690136 follows
     * edit_wall_tutorial_view_description at 2131690135.
     */
    public static final int edit_wall_tutorial_ = 2131690136;
    public static final int edit_wall_tutorial_background = 2131690133;
    public static final int edit_wall_tutorial_view_description = 2131690135;
    public static final int edit_wall_tutorial_view_title = 2131690134;
    public static final int end = 2131689503;
    public static final int end_padder = 2131690048;
    public static final int expand_activities_button = 2131689541;
    public static final int expanded_menu = 2131689560;
    public static final int geotag_column_add_place;
    public static final int geotag_column_add_place_divider;
    public static final int geotag_column_divider;
    public static final int geotag_column_subtitle;
    public static final int geotag_column_title;
    public static final int home = 2131689476;
    public static final int homeAsUp = 2131689488;
    public static final int icon = 2131689545;
    public static final int icon_text_view_content_text;
    public static final int icon_text_view_left_icon;
    public static final int icon_text_view_right_icon;
    /**
     * The id_actionbar ids are all set in the static block, with values from back_image 2131689584
     * to next_label 2131689592. The id_base_actionbar ids further down are inline constants
     * instead.
     */
    public static final int id_actionbar_back_image;
    public static final int id_actionbar_next_image;
    public static final int id_actionbar_next_label;
    public static final int id_actionbar_next_second_image;
    public static final int id_actionbar_shadow;
    public static final int id_actionbar_title;
    /**
     * id_activity_content_layout has an inline value, 2131690001. The other id_activity ids around
     * it are assigned in the static block: profile 2131690000, msg 2131690002, time 2131690003 and
     * status 2131690004.
     */
    public static final int id_activity_content_layout = 2131690001;
    public static final int id_activity_msg;
    public static final int id_activity_profile;
    public static final int id_activity_status;
    public static final int id_activity_time;
    /**
     * In the id_banner group, author and message are inline constants with values 2131690009 and
     * 2131690008. Root, media and welcome are set in the static block to 2131690005, 2131690006
     * and 2131690007.
     */
    public static final int id_banner_author = 2131690009;
    public static final int id_banner_media;
    public static final int id_banner_message = 2131690008;
    public static final int id_banner_root;
    public static final int id_banner_welcome;
    /**
     * The id_base_actionbar and id_base_searchbar ids are all inline, so any of them can be a
     * switch case label and their values are copied into referring classes.
     */
    public static final int id_base_actionbar_next = 2131689995;
    public static final int id_base_actionbar_prev = 2131689996;
    public static final int id_base_actionbar_shadow = 2131689994;
    public static final int id_base_actionbar_title = 2131689993;
    public static final int id_base_searchbar_back = 2131690016;
    public static final int id_base_searchbar_layout = 2131690015;
    public static final int id_base_searchbar_refresh = 2131690018;
    public static final int id_base_searchbar_search = 2131690017;
    public static final int id_button_actionbutton;
    public static final int id_button_actionbutton_togglebutton;
    public static final int id_card_invitate_action;
    public static final int id_card_invitate_image;
    public static final int id_card_invitate_message;
    public static final int id_catalog_count;
    public static final int id_catalog_icon;
    public static final int id_catalog_label;
    public static final int id_catalog_type;
    public static final int id_comment_like_image;
    public static final int id_comment_like_label;
    public static final int id_comment_time;
    public static final int id_dialog_action;
    public static final int id_dialog_link;
    public static final int id_dialog_message;
    public static final int id_feeds_media;
    public static final int id_feeds_message;
    public static final int id_feeds_note;
    public static final int id_interaction_image;
    public static final int id_interaction_label;
    public static final int id_liked_status_image;
    public static final int id_liked_status_message;
    public static final int id_message_msg;
    public static final int id_monument_creator_image;
    public static final int id_monument_note;
    public static final int id_monument_status;
    public static final int id_post_compact_interface_comment;
    public static final int id_post_compact_interface_comment_count;
    public static final int id_post_compact_interface_like;
    public static final int id_post_compact_interface_like_count;
    /**
     * id_post_content is one of the few inline id_post constants. The others are
     * id_post_invitation_checkimage, the two like_status fields, monument_header_layout,
     * note_read_more, relative_media and status; every other id_post field is assigned in the
     * static block.
     */
    public static final int id_post_content = 2131690014;
    public static final int id_post_invitate_message;
    public static final int id_post_invitation_checkimage = 2131689631;
    public static final int id_post_like_status_image = 2131690057;
    public static final int id_post_like_status_message = 2131690058;
    public static final int id_post_link_header_photo;
    public static final int id_post_link_header_source_mask;
    public static final int id_post_link_header_source_title;
    public static final int id_post_link_header_source_url;
    public static final int id_post_medias_header_expansion_photo;
    public static final int id_post_medias_header_photo;
    public static final int id_post_monument_header_layout = 2131690108;
    public static final int id_post_note_read_more = 2131690115;
    public static final int id_post_relative_media = 2131689971;
    public static final int id_post_status = 2131690013;
    public static final int id_relative_label;
    public static final int id_relative_layout;
    public static final int id_search_image;
    public static final int id_search_layout;
    public static final int id_search_text;
    public static final int id_tag_divider;
    public static final int id_tag_label;
    public static final int id_textinput_edit;
    public static final int id_textinput_send;
    public static final int id_tip_dismiss;
    public static final int id_tip_note;
    public static final int id_tip_title;
    public static final int id_user_displayname_text;
    public static final int id_user_follow_button;
    public static final int id_user_invitation_checkimage;
    public static final int id_user_invitation_displayname_text;
    public static final int id_user_invitation_profile_image;
    public static final int id_user_profile_image;
    public static final int id_user_username_text;
    /**
     * Most id_wall fields are blank finals. The only inline ones are the id_wall_scenario_view
     * background, description and scenario_divider fields.
     */
    public static final int id_wall_action;
    public static final int id_wall_action_image;
    public static final int id_wall_banner;
    public static final int id_wall_description;
    public static final int id_wall_divider;
    public static final int id_wall_feeds;
    public static final int id_wall_follow;
    /**
     * The three id_wall_follow_user fields are numbered 1 to 3 and take consecutive values
     * 2131689948, 2131689949 and 2131689950. These sit just below id_wall_follow at 2131689951.
     */
    public static final int id_wall_follow_user_1;
    public static final int id_wall_follow_user_2;
    public static final int id_wall_follow_user_3;
    /**
     * id_wall_invitaiton_accept keeps this exact spelling, which differs from the
     * id_wall_invitation prefix of its neighbours. Code referring to it must use the same
     * spelling, or it will not compile.
     */
    public static final int id_wall_invitaiton_accept;
    public static final int id_wall_invitation_accept_label;
    public static final int id_wall_invitation_banner;
    public static final int id_wall_invitation_invitator_image;
    public static final int id_wall_invitation_invitator_msg;
    public static final int id_wall_invitation_later;
    public static final int id_wall_invitation_later_label;
    public static final int id_wall_invitation_privacy_img;
    public static final int id_wall_invitation_privacy_label;
    public static final int id_wall_invitation_title;
    public static final int id_wall_privacy;
    public static final int id_wall_scenario_view_background = 2131689986;
    public static final int id_wall_scenario_view_description = 2131689987;
    /**
     * id_wall_scenario_view_scenario is the one blank final in its group. It is set to 2131689984
     * in the static block, one below scenario_divider at 2131689985.
     */
    public static final int id_wall_scenario_view_scenario;
    public static final int id_wall_scenario_view_scenario_divider = 2131689985;
    public static final int id_wall_title;
    /**
     * ifRoom, always, never, withText and collapseActionView are inline constants. Together they
     * cover the values 2131689510 to 2131689514.
     */
    public static final int ifRoom = 2131689512;
    public static final int image = 2131689542;
    public static final int info = 2131690047;
    public static final int item_touch_helper_previous_elevation = 2131689477;
    public static final int line1 = 2131690041;
    public static final int line3 = 2131690045;
    public static final int listMode = 2131689484;
    public static final int list_item = 2131689544;
    /**
     * The mask_more_image ids are blank finals set in the static block: view 2131689960, mask_view
     * 2131689961 and text 2131689962.
     */
    public static final int mask_more_image_mask_view;
    public static final int mask_more_image_text;
    public static final int mask_more_image_view;
    public static final int media_actions = 2131690039;
    public static final int middle = 2131689504;
    /**
     * multiply, screen, src_atop, src_in and src_over take consecutive inline values, 2131689495
     * through 2131689499.
     */
    public static final int multiply = 2131689495;
    public static final int never = 2131689513;
    public static final int none = 2131689489;
    public static final int normal = 2131689485;
    public static final int parentPanel = 2131689549;
    public static final int post_backdate_segment_backdate_date;
    public static final int post_backdate_segment_backdate_frame;
    public static final int post_backdate_segment_backdate_year;
    public static final int post_backdate_segment_post_date;
    public static final int post_content_segment_caption;
    public static final int post_content_segment_note;
    public static final int post_hashtag_segment_view;
    public static final int post_interaction_comment;
    public static final int post_interaction_like;
    public static final int post_introduction_backdate_frame;
    public static final int post_introduction_creator_image;
    public static final int post_introduction_creator_name;
    public static final int post_introduction_location_info;
    public static final int post_location_info_description;
    /**
     * post_location_info_location_icon is inline at 2131690101. Its siblings, description and
     * more_icon, are assigned 2131690102 and 2131690103 in the static block.
     */
    public static final int post_location_info_location_icon = 2131690101;
    public static final int post_location_info_more_icon;
    public static final int progress_circular = 2131689478;
    public static final int progress_horizontal = 2131689479;
    public static final int radio = 2131689563;
    public static final int read_more_body;
    public static final int related_media_image;
    public static final int related_media_name;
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
    public static final int section_more_image;
    public static final int section_more_text;
    /**
     * The segment_post_buy_info ids are assigned in the static block as price 2131690089,
     * buy_button 2131690090 and discount_price 2131690091. Their numeric order therefore differs
     * from the alphabetical order of their declarations.
     */
    public static final int segment_post_buy_info_buy_button;
    public static final int segment_post_buy_info_discount_price;
    public static final int segment_post_buy_info_price;
    public static final int segment_post_to_action;
    public static final int segment_post_to_banner_image;
    public static final int segment_post_to_private_icon;
    public static final int segment_post_to_title;
    public static final int segment_post_to_wall_name;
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
    public static final int text = 2131690046;
    public static final int text2 = 2131690044;
    public static final int textSpacerNoButtons = 2131689556;
    public static final int time = 2131690042;
    public static final int title = 2131689546;
    public static final int title_template = 2131689551;
    public static final int topPanel = 2131689550;
    /**
     * The trending_topic_view ids are set in the static block as thumbnail 2131690148, mask
     * 2131690149 and title 2131690150.
     */
    public static final int trending_topic_view_mask;
    public static final int trending_topic_view_thumbnail;
    public static final int trending_topic_view_title;
    public static final int up = 2131689483;
    public static final int useLogo = 2131689493;
    public static final int wall_media_grid_layout;
    public static final int withText = 2131689514;
    /**
     * wrap_content, like up and useLogo, is an inline constant, so its value 2131689494 is copied
     * into each class that refers to it.
     */
    public static final int wrap_content = 2131689494;

    static {
        // The static block runs once, when the class is first initialized. Its assignments are
        // independent of one another, so their order affects no value. Removing one would fail
        // compilation, since a blank final must be definitely assigned by the end of static
        // initialization.
        button_text = 2131690147;
        comment_read_more = 2131690082;
        comment_segment_comment = 2131690081;
        comment_segment_user_image = 2131690079;
        comment_segment_user_name = 2131690080;
        content_view_action_bar_content_body = 2131689587;
        content_view_action_bar_next_image = 2131689585;
        content_view_action_bar_next_label = 2131689586;
        dialog_column_subtitle = 2131689707;
        dialog_column_title = 2131689706;
        dialog_comment_option_copy = 2131689711;
        dialog_comment_option_delete = 2131689713;
        dialog_comment_option_edit = 2131689712;
        dialog_create_post_type_clipboard_icon = 2131689719;
        dialog_create_post_type_clipboard_text = 2131689720;
        dialog_create_post_type_photo_icon = 2131689715;
        dialog_create_post_type_photo_text = 2131689716;
        dialog_create_post_type_url_icon = 2131689717;
        dialog_create_post_type_url_text = 2131689718;
        divider_line = 2131689724;
        geotag_column_add_place = 2131689938;
        geotag_column_add_place_divider = 2131689937;
        geotag_column_divider = 2131689941;
        geotag_column_subtitle = 2131689940;
        geotag_column_title = 2131689939;
        icon_text_view_content_text = 2131690138;
        icon_text_view_left_icon = 2131690137;
        icon_text_view_right_icon = 2131690139;
        id_actionbar_back_image = 2131689584;
        id_actionbar_next_image = 2131689590;
        id_actionbar_next_label = 2131689592;
        id_actionbar_next_second_image = 2131689591;
        id_actionbar_shadow = 2131689588;
        id_actionbar_title = 2131689589;
        id_activity_msg = 2131690002;
        id_activity_profile = 2131690000;
        id_activity_status = 2131690004;
        id_activity_time = 2131690003;
        id_banner_media = 2131690006;
        id_banner_root = 2131690005;
        id_banner_welcome = 2131690007;
        id_button_actionbutton = 2131689972;
        id_button_actionbutton_togglebutton = 2131689942;
        id_card_invitate_action = 2131689642;
        id_card_invitate_image = 2131689640;
        id_card_invitate_message = 2131689641;
        id_catalog_count = 2131689991;
        id_catalog_icon = 2131689956;
        id_catalog_label = 2131689957;
        id_catalog_type = 2131689992;
        id_comment_like_image = 2131690131;
        id_comment_like_label = 2131690132;
        id_comment_time = 2131690130;
        id_dialog_action = 2131689723;
        id_dialog_link = 2131689721;
        id_dialog_message = 2131689722;
        id_feeds_media = 2131689633;
        id_feeds_message = 2131689634;
        id_feeds_note = 2131689639;
        id_interaction_image = 2131690140;
        id_interaction_label = 2131690141;
        id_liked_status_image = 2131690099;
        id_liked_status_message = 2131690100;
        id_message_msg = 2131690034;
        id_monument_creator_image = 2131690109;
        id_monument_note = 2131690111;
        id_monument_status = 2131690110;
        id_post_compact_interface_comment = 2131689637;
        id_post_compact_interface_comment_count = 2131689638;
        id_post_compact_interface_like = 2131689635;
        id_post_compact_interface_like_count = 2131689636;
        id_post_invitate_message = 2131689632;
        id_post_link_header_photo = 2131690104;
        id_post_link_header_source_mask = 2131690105;
        id_post_link_header_source_title = 2131690106;
        id_post_link_header_source_url = 2131690107;
        id_post_medias_header_expansion_photo = 2131690113;
        id_post_medias_header_photo = 2131690112;
        id_relative_label = 2131690116;
        id_relative_layout = 2131690117;
        id_search_image = 2131690011;
        id_search_layout = 2131690010;
        id_search_text = 2131690012;
        id_tag_divider = 2131690124;
        id_tag_label = 2131690123;
        id_textinput_edit = 2131690019;
        id_textinput_send = 2131690020;
        id_tip_dismiss = 2131690021;
        id_tip_note = 2131690023;
        id_tip_title = 2131690022;
        id_user_displayname_text = 2131689975;
        id_user_follow_button = 2131689974;
        id_user_invitation_checkimage = 2131689977;
        id_user_invitation_displayname_text = 2131689979;
        id_user_invitation_profile_image = 2131689978;
        id_user_profile_image = 2131689973;
        id_user_username_text = 2131689976;
        id_wall_action = 2131689990;
        id_wall_action_image = 2131689989;
        id_wall_banner = 2131690156;
        id_wall_description = 2131689946;
        id_wall_divider = 2131689952;
        id_wall_feeds = 2131689988;
        id_wall_follow = 2131689951;
        id_wall_follow_user_1 = 2131689948;
        id_wall_follow_user_2 = 2131689949;
        id_wall_follow_user_3 = 2131689950;
        // id_wall_invitaiton_accept receives 2131690032 here, and id_wall_invitation_accept_label
        // follows at 2131690033.
        id_wall_invitaiton_accept = 2131690032;
        id_wall_invitation_accept_label = 2131690033;
        id_wall_invitation_banner = 2131690026;
        id_wall_invitation_invitator_image = 2131690029;
        id_wall_invitation_invitator_msg = 2131690028;
        id_wall_invitation_later = 2131690030;
        id_wall_invitation_later_label = 2131690031;
        id_wall_invitation_privacy_img = 2131690024;
        id_wall_invitation_privacy_label = 2131690025;
        id_wall_invitation_title = 2131690027;
        id_wall_privacy = 2131690157;
        id_wall_scenario_view_scenario = 2131689984;
        id_wall_title = 2131689945;
        mask_more_image_mask_view = 2131689961;
        mask_more_image_text = 2131689962;
        mask_more_image_view = 2131689960;
        post_backdate_segment_backdate_date = 2131690088;
        post_backdate_segment_backdate_frame = 2131690086;
        post_backdate_segment_backdate_year = 2131690087;
        post_backdate_segment_post_date = 2131690085;
        post_content_segment_caption = 2131690092;
        post_content_segment_note = 2131690093;
        post_hashtag_segment_view = 2131690094;
        post_interaction_comment = 2131690084;
        post_interaction_like = 2131690083;
        post_introduction_backdate_frame = 2131690098;
        post_introduction_creator_image = 2131690095;
        post_introduction_creator_name = 2131690096;
        post_introduction_location_info = 2131690097;
        post_location_info_description = 2131690102;
        post_location_info_more_icon = 2131690103;
        read_more_body = 2131690114;
        related_media_image = 2131690143;
        related_media_name = 2131690144;
        section_more_image = 2131690145;
        section_more_text = 2131690146;
        segment_post_buy_info_buy_button = 2131690090;
        segment_post_buy_info_discount_price = 2131690091;
        segment_post_buy_info_price = 2131690089;
        segment_post_to_action = 2131690119;
        segment_post_to_banner_image = 2131690118;
        segment_post_to_private_icon = 2131690122;
        segment_post_to_title = 2131690120;
        segment_post_to_wall_name = 2131690121;
        trending_topic_view_mask = 2131690149;
        trending_topic_view_thumbnail = 2131690148;
        trending_topic_view_title = 2131690150;
        // wall_media_grid_layout is the last blank final assigned. Its value 2131689947 falls
        // between id_wall_description at 2131689946 and id_wall_follow_user_1 at 2131689948.
        wall_media_grid_layout = 2131689947;
    }
}
