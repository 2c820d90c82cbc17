/*
 * Holds named int constants and nothing else. The final class has no methods, no static
 * initializer and no declared constructor, so Java supplies a public no-argument constructor, and
 * the class cannot be subclassed. Every field is a public static final int set from an int
 * literal, which makes it a compile-time constant: the compiler copies the number into each class
 * that reads it, so a changed value reaches callers only when they are recompiled. Related names
 * are not always declared together or in value order, so look each value up by its exact name,
 * never by its position in the list.
 */
package com.tornerio.app.exlib;

/**
 * With only static members, reading a constant such as DimenResources.actionbar_height never needs
 * an instance, and no field can change at run time.
 */
public final class DimenResources {

    /**
     * actionbar_height is 2131361862, while base_actionbar_height is 2131361887 and
     * abc_action_bar_default_height_material is 2131361793. The three similar names hold three
     * different values and cannot stand in for one another.
     */
    public static final int actionbar_height = 2131361862;

    /**
     * section_title_text_size, 2131362292, is one above section_more_text_size at 2131362291,
     * although the two are declared far apart.
     */
    public static final int section_title_text_size = 2131362292;

    /**
     * hashtag_button_margin, 2131362035, sits inside the hashtag_button_ run from 2131362033 for
     * frame_radius to 2131362038 for text_size. Its neighbours in value are declared much further
     * down, and the run rises in alphabetical order of the suffix: frame_radius, frame_width,
     * margin, padding_horizontal, padding_vertical, text_size.
     */
    public static final int hashtag_button_margin = 2131362035;

    /**
     * The three wall_cardview_ constants take 2131362328, 2131362329 and 2131362330 for height,
     * spacing and width. The values are consecutive and follow alphabetical order, which here
     * matches declaration order.
     */
    public static final int wall_cardview_height = 2131362328;

    public static final int wall_cardview_spacing = 2131362329;

    public static final int wall_cardview_width = 2131362330;

    /**
     * section_more_ values run without a gap from 2131362284 for height to 2131362291 for
     * text_size. image_padding (2131362285) comes before image_size (2131362286) because the
     * suffixes sort that way.
     */
    public static final int section_more_height = 2131362284;

    public static final int section_more_image_padding = 2131362285;

    public static final int section_more_image_size = 2131362286;

    public static final int section_more_padding_bottom = 2131362287;

    public static final int section_more_padding_horizontal = 2131362288;

    public static final int section_more_padding_top = 2131362289;

    public static final int section_more_text_padding = 2131362290;

    public static final int section_more_text_size = 2131362291;

    /**
     * wall_stage_title_view_ takes 2131362337 to 2131362340, with padding_bottom lowest and
     * text_size highest.
     */
    public static final int wall_stage_title_view_padding_bottom = 2131362337;

    public static final int wall_stage_title_view_padding_horizontal = 2131362338;

    public static final int wall_stage_title_view_padding_top = 2131362339;

    public static final int wall_stage_title_view_text_size = 2131362340;

    /**
     * follow_action_button_height (2131362016) and follow_button_height (2131362017) differ by one
     * but are separate constants. item_wall_preview_follow_button_height (2131362073) and
     * item_user_preview_follow_button_height (2131362067) are two more distinct values.
     */
    public static final int follow_action_button_height = 2131362016;

    /**
     * Value order does not match group order. dimen_tornerio_word_height is 2131361805, which falls
     * between abc_search_view_text_min_width at 2131361804 and
     * abc_action_bar_content_inset_material at 2131361807. So a number's size cannot tell which
     * group it belongs to.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131361792;

    /**
     * From here, abc_config_prefDialogWidth through abc_search_view_text_min_width hold the
     * unbroken run 2131361797 to 2131361804, in declaration order.
     */
    public static final int abc_config_prefDialogWidth = 2131361797;

    /**
     * The four abc_dialog_fixed_ names take 2131361798 to 2131361801, in the order height_major,
     * height_minor, width_major, width_minor.
     */
    public static final int abc_dialog_fixed_height_major = 2131361798;

    public static final int abc_dialog_fixed_height_minor = 2131361799;

    public static final int abc_dialog_fixed_width_major = 2131361800;

    public static final int abc_dialog_fixed_width_minor = 2131361801;

    public static final int abc_dialog_min_width_major = 2131361802;

    public static final int abc_dialog_min_width_minor = 2131361803;

    public static final int abc_search_view_text_min_width = 2131361804;

    public static final int abc_action_bar_content_inset_material = 2131361807;

    /**
     * abc_action_bar_default_height_material drops back to 2131361793, right after 2131361807 on
     * the line above. Values therefore cannot be assumed to ascend even between adjacent
     * declarations.
     */
    public static final int abc_action_bar_default_height_material = 2131361793;

    public static final int abc_action_bar_default_padding_end_material = 2131361808;

    public static final int abc_action_bar_default_padding_start_material = 2131361809;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131361812;

    public static final int abc_action_bar_overflow_padding_end_material = 2131361813;

    public static final int abc_action_bar_overflow_padding_start_material = 2131361814;

    /**
     * abc_action_bar_progress_bar_size is 2131361794. It belongs to the low block 2131361792 to
     * 2131361796, which is scattered through this list: alert_dialog_button_bar_height,
     * default_height_material, progress_bar_size and the two _toolbar text sizes.
     */
    public static final int abc_action_bar_progress_bar_size = 2131361794;

    public static final int abc_action_bar_stacked_max_height = 2131361815;

    public static final int abc_action_bar_stacked_tab_max_width = 2131361816;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361817;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131361818;

    public static final int abc_action_button_min_height_material = 2131361819;

    public static final int abc_action_button_min_width_material = 2131361820;

    public static final int abc_action_button_min_width_overflow_material = 2131361821;

    /**
     * From abc_button_inset_horizontal_material at 2131361822 through
     * abc_select_dialog_padding_start_material at 2131361846, the values rise by one per
     * declaration with no gap.
     */
    public static final int abc_button_inset_horizontal_material = 2131361822;

    public static final int abc_button_inset_vertical_material = 2131361823;

    public static final int abc_button_padding_horizontal_material = 2131361824;

    public static final int abc_button_padding_vertical_material = 2131361825;

    public static final int abc_control_corner_material = 2131361826;

    public static final int abc_control_inset_material = 2131361827;

    public static final int abc_control_padding_material = 2131361828;

    public static final int abc_dialog_list_padding_vertical_material = 2131361829;

    public static final int abc_dialog_padding_material = 2131361830;

    public static final int abc_dialog_padding_top_material = 2131361831;

    public static final int abc_disabled_alpha_material_dark = 2131361832;

    public static final int abc_disabled_alpha_material_light = 2131361833;

    public static final int abc_dropdownitem_icon_width = 2131361834;

    public static final int abc_dropdownitem_text_padding_left = 2131361835;

    public static final int abc_dropdownitem_text_padding_right = 2131361836;

    public static final int abc_edit_text_inset_bottom_material = 2131361837;

    public static final int abc_edit_text_inset_horizontal_material = 2131361838;

    public static final int abc_edit_text_inset_top_material = 2131361839;

    public static final int abc_floating_window_z = 2131361840;

    public static final int abc_list_item_padding_horizontal_material = 2131361841;

    public static final int abc_panel_menu_list_width = 2131361842;

    public static final int abc_search_view_preferred_width = 2131361843;

    public static final int abc_seekbar_track_background_height_material = 2131361844;

    public static final int abc_seekbar_track_progress_height_material = 2131361845;

    public static final int abc_select_dialog_padding_start_material = 2131361846;

    /**
     * abc_switch_padding is 2131361810. That places it between
     * abc_action_bar_default_padding_start_material at 2131361809 and
     * abc_action_bar_icon_vertical_padding_material at 2131361812, not beside the abc_text_size_
     * names declared around it.
     */
    public static final int abc_switch_padding = 2131361810;

    /**
     * The abc_text_size_ names without _toolbar run unbroken from 2131361847 for body_1 to
     * 2131361861 for title_material, in alphabetical order.
     */
    public static final int abc_text_size_body_1_material = 2131361847;

    public static final int abc_text_size_body_2_material = 2131361848;

    public static final int abc_text_size_button_material = 2131361849;

    public static final int abc_text_size_caption_material = 2131361850;

    public static final int abc_text_size_display_1_material = 2131361851;

    public static final int abc_text_size_display_2_material = 2131361852;

    public static final int abc_text_size_display_3_material = 2131361853;

    public static final int abc_text_size_display_4_material = 2131361854;

    public static final int abc_text_size_headline_material = 2131361855;

    public static final int abc_text_size_large_material = 2131361856;

    public static final int abc_text_size_medium_material = 2131361857;

    public static final int abc_text_size_menu_material = 2131361858;

    public static final int abc_text_size_small_material = 2131361859;

    public static final int abc_text_size_subhead_material = 2131361860;

    /**
     * abc_text_size_subtitle_material_toolbar (2131361795) and
     * abc_text_size_title_material_toolbar (2131361796) are in the low block, far from
     * abc_text_size_title_material at 2131361861.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131361795;

    public static final int abc_text_size_title_material = 2131361861;

    public static final int abc_text_size_title_material_toolbar = 2131361796;

    /**
     * disabled_alpha_material_dark and _light are 2131361966 and 2131361967, not the
     * abc_disabled_alpha_material_ values 2131361832 and 2131361833. Adding or dropping the abc_
     * prefix therefore selects a different constant.
     */
    public static final int disabled_alpha_material_dark = 2131361966;

    public static final int disabled_alpha_material_light = 2131361967;

    /**
     * The highlight_alpha_material_ names take 2131362039 to 2131362041, in the order colored,
     * dark, light.
     */
    public static final int highlight_alpha_material_colored = 2131362039;

    public static final int highlight_alpha_material_dark = 2131362040;

    public static final int highlight_alpha_material_light = 2131362041;

    /**
     * item_touch_helper_max_drag_scroll_per_frame, 2131362064, directly follows the last
     * item_comments_ value, 2131362063.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362064;

    /**
     * all_frame_radius and all_frame_width (2131361884, 2131361885) follow
     * all_action_bar_icon_padding, all_action_bar_icon_size and all_action_bar_shadow_height at
     * 2131361881 to 2131361883, which are declared further down.
     */
    public static final int all_frame_radius = 2131361884;

    public static final int all_frame_width = 2131361885;


    /**
     * The comment_segment_ run is 2131361928 to 2131361933 and rises alphabetically. So
     * comment_text_size, declared last at 2131361928, holds the lowest value.
     */
    public static final int comment_segment_padding_horizontal = 2131361929;

    public static final int comment_segment_padding_vertical = 2131361930;

    public static final int comment_segment_user_image_margin_right = 2131361931;

    public static final int comment_segment_user_image_size = 2131361932;

    public static final int comment_segment_user_name_text_size = 2131361933;

    public static final int comment_segment_comment_text_size = 2131361928;


    /**
     * complete_comment_segment_ uses 2131361934 to 2131361939 with the same suffix order as
     * comment_segment_. Each value is exactly six above its counterpart; for example,
     * user_image_size is 2131361932 in one group and 2131361938 in the other.
     */
    public static final int complete_comment_segment_padding_horizontal = 2131361935;

    public static final int complete_comment_segment_padding_vertical = 2131361936;

    public static final int complete_comment_segment_user_image_margin_right = 2131361937;

    public static final int complete_comment_segment_user_image_size = 2131361938;

    public static final int complete_comment_segment_user_name_text_size = 2131361939;

    public static final int complete_comment_segment_comment_text_size = 2131361934;


    /**
     * The comment_read_more_segment_ values, 2131361926 and 2131361927, sit directly below
     * comment_segment_comment_text_size at 2131361928.
     */
    public static final int comment_read_more_segment_padding_vertical = 2131361926;

    public static final int comment_read_more_segment_text_size = 2131361927;


    /**
     * general_action_bar_button_ covers 2131362022 to 2131362024. padding, declared third, is the
     * lowest because it sorts first.
     */
    public static final int general_action_bar_button_size = 2131362023;

    public static final int general_action_bar_button_text_size = 2131362024;

    public static final int general_action_bar_button_padding = 2131362022;


    /**
     * general_dialog_column_ takes 2131362025 to 2131362029. title_text_size (2131362029) is
     * declared before subtitle_text_size (2131362028) yet is one higher.
     */
    public static final int general_dialog_column_padding_horizontal = 2131362025;

    public static final int general_dialog_column_padding_vertical = 2131362026;

    public static final int general_dialog_column_subtitle_margin_top = 2131362027;

    public static final int general_dialog_column_title_text_size = 2131362029;

    public static final int general_dialog_column_subtitle_text_size =
            2131362028;


    /**
     * all_action_bar_icon_padding and all_action_bar_icon_size are 2131361881 and 2131361882.
     * all_action_bar_shadow_height, declared much later, takes the next value, 2131361883.
     */
    public static final int all_action_bar_icon_padding = 2131361881;

    public static final int all_action_bar_icon_size = 2131361882;


    /**
     * general_shape_corners, 2131362032, comes right after general_dividing_line_margin_horizontal
     * at 2131362031 and right before hashtag_button_frame_radius at 2131362033.
     */
    public static final int general_shape_corners = 2131362032;

    /**
     * The cardview_ constants take 2131361896 to 2131361898, directly after
     * button_actionbutton_text_size at 2131361895.
     */
    public static final int cardview_compat_inset_shadow = 2131361896;

    public static final int cardview_default_elevation = 2131361897;

    public static final int cardview_default_radius = 2131361898;


    /**
     * general_dividing_line_margin_horizontal (2131362031) is one above
     * general_dividing_line_height (2131362030), which is declared after it.
     */
    public static final int general_dividing_line_margin_horizontal = 2131362031;

    public static final int general_dividing_line_height = 2131362030;

    /**
     * basic_divider_line_horizontal_margin, 2131361892, lies between base_searchbar_TextHeight
     * (2131361891) and button_actionbutton_corner_radius (2131361893), not near the
     * general_dividing_line_ values.
     */
    public static final int basic_divider_line_horizontal_margin = 2131361892;


    /**
     * The base_actionbar_ values span 2131361886 to 2131361889, with button_corner_radius lowest
     * and image_size highest.
     */
    public static final int base_actionbar_height = 2131361887;
    public static final int base_actionbar_image_size = 2131361889;
    public static final int base_actionbar_image_padding = 2131361888;
    public static final int base_actionbar_button_corner_radius = 2131361886;
    public static final int dimen_tornerio_word_height  = 2131361805;
    /**
     * searchbar_TextHeight (2131362283) and base_searchbar_TextHeight (2131361891) are distinct.
     * The mixed-case suffix is part of both names and must be written exactly.
     */
    public static final int searchbar_TextHeight = 2131362283;
    public static final int base_searchbar_TextHeight = 2131361891;
    /**
     * item_wall_preview_height, info and title take 2131362076 to 2131362078, after the
     * item_wall_preview_follow_button_ trio at 2131362073 to 2131362075.
     */
    public static final int item_wall_preview_height =  2131362076;
    /**
     * notification_large_icon_height and width take 2131362162 and 2131362163, and
     * notification_subtext_size follows at 2131362164. message_post_source_text_size, at
     * 2131362161, is directly below them.
     */
    public static final int notification_large_icon_height =  2131362162;
    public static final int notification_large_icon_width =  2131362163;
    public static final int item_wall_preview_info = 2131362077;
    public static final int item_wall_preview_title = 2131362078;
    /**
     * item_user_preview_ spans 2131362067 to 2131362072. The follow_button_ names (height,
     * margin_right, text_size) come first, then height, info and title.
     */
    public static final int item_user_preview_height = 2131362070;
    public static final int item_user_preview_info = 2131362071;
    public static final int item_user_preview_title = 2131362072;

    /**
     * The button_actionbutton_ values 2131361893 to 2131361895 follow the order corner_radius,
     * stroke_width, text_size.
     */
    public static final int button_actionbutton_corner_radius = 2131361893;
    public static final int button_actionbutton_stroke_width = 2131361894;
    public static final int button_actionbutton_text_size = 2131361895;



    public static final int notification_subtext_size= 2131362164;
    public static final int all_action_bar_shadow_height= 2131361883;

    /**
     * actionbar_image_padding (2131361863) is one below actionbar_image_size (2131361864).
     * actionbar_title_text_size is 2131361865, and actionbar_height at 2131361862 starts the run.
     */
    public static final int actionbar_image_size = 2131361864;
    public static final int actionbar_image_padding = 2131361863;
    public static final int actionbar_title_text_size = 2131361865;

    /**
     * item_wall_preview_follow_button_ values are 2131362073 for height, 2131362074 for
     * margin_right and 2131362075 for text_size, though they are declared in a different order.
     */
    public static final int item_wall_preview_follow_button_height = 2131362073;
    public static final int item_wall_preview_follow_button_text_size = 2131362075;
    public static final int item_wall_preview_follow_button_margin_right = 2131362074;
    public static final int item_user_preview_follow_button_text_size = 2131362069;
    public static final int item_user_preview_follow_button_height = 2131362067;
    public static final int item_user_preview_follow_button_margin_right = 2131362068;

    /**
     * post_buy_info_segment_ spans 2131362187 to 2131362194. The three buy_button_ names are
     * lowest; then come discount_price_margin_left, discount_price_margin_right,
     * discount_price_text_size and padding_horizontal, with price_text_size highest.
     */
    public static final int post_buy_info_segment_padding_horizontal = 2131362193;
    public static final int post_buy_info_segment_price_text_size = 2131362194;
    public static final int post_buy_info_segment_discount_price_text_size = 2131362192;
    public static final int post_buy_info_segment_discount_price_margin_right = 2131362191;
    public static final int post_buy_info_segment_discount_price_margin_left = 2131362190;
    public static final int post_buy_info_segment_buy_button_text_size = 2131362189;
    public static final int post_buy_info_segment_buy_button_padding_horizontal = 2131362187;
    public static final int post_buy_info_segment_buy_button_padding_vertical = 2131362188;

    public static final int hashtag_button_frame_radius = 2131362033;
    public static final int hashtag_button_frame_width = 2131362034;

    /**
     * item_walls_ uses 2131362079 to 2131362089: the action_ names first, then description_, then
     * title_.
     */
    public static final int item_walls_action_icon_size = 2131362081;
    public static final int item_walls_action_icon_margin_vertical = 2131362080;
    public static final int item_walls_action_icon_margin_right = 2131362079;
    public static final int item_walls_action_text_size = 2131362082;

    public static final int item_walls_title_padding_horizontal = 2131362087;
    public static final int item_walls_title_padding_top = 2131362088;
    public static final int item_walls_title_padding_bottom = 2131362086;
    public static final int item_walls_title_text_size = 2131362089;

    public static final int item_walls_description_padding_horizontal = 2131362084;
    public static final int item_walls_description_padding_bottom = 2131362083;
    public static final int item_walls_description_text_size = 2131362085;

    /**
     * item_comments_ runs without a gap from 2131362048 for avatar_margin_left to 2131362063 for
     * user_name_text_size.
     */
    public static final int item_comments_avatar_margin_left = 2131362048;
    public static final int item_comments_avatar_margin_top = 2131362049;
    public static final int item_comments_avatar_size = 2131362050;
    public static final int item_comments_comment_margin_right = 2131362051;
    public static final int item_comments_comment_margin_top = 2131362052;
    public static final int item_comments_comment_text_size = 2131362053;

    /**
     * time_text_size (2131362059) is declared before time_margin_right (2131362058) but is one
     * higher.
     */
    public static final int item_comments_time_text_size = 2131362059;
    public static final int item_comments_time_margin_right = 2131362058;

    /**
     * The like_ names count down in declared order: text_size 2131362057, text_margin_left
     * 2131362056, icon_size 2131362055, icon_margin_vertical 2131362054.
     */
    public static final int item_comments_like_text_size = 2131362057;
    public static final int item_comments_like_text_margin_left = 2131362056;
    public static final int item_comments_like_icon_size = 2131362055;
    public static final int item_comments_like_icon_margin_vertical = 2131362054;

    public static final int item_comments_user_name_margin_left = 2131362060;
    public static final int item_comments_user_name_margin_right = 2131362061;
    public static final int item_comments_user_name_margin_top = 2131362062;
    public static final int item_comments_user_name_text_size = 2131362063;

    /* SwitchButton */
    public static final int switch_button_padding_horizontal = 2131362302;
    public static final int switch_button_padding_vertical = 2131362303;
    public static final int switch_button_text_size = 2131362304;

    /**
     * The post_to_banner_image_ values are 2131362267 to 2131362269, for corner_radius,
     * margin_right and size. post_to_action_text_size, at 2131362266, is the lowest post_to_
     * value.
     */
    public static final int post_to_banner_image_margin_right = 2131362268;
    public static final int post_to_banner_image_size = 2131362269;
    public static final int post_to_banner_image_corner_radius = 2131362267;

    public static final int post_to_padding_horizontal = 2131362270;
    public static final int post_to_padding_vertical = 2131362271;

    /**
     * post_to_title_text_size (2131362276) is one above post_to_title_text_margin_bottom
     * (2131362275). post_to_wall_name_text_max_width (2131362278) falls between
     * wall_name_text_margin_top (2131362277) and wall_name_text_size (2131362279).
     */
    public static final int post_to_action_text_size = 2131362266;
    public static final int post_to_title_text_size = 2131362276;
    public static final int post_to_title_text_margin_bottom = 2131362275;
    public static final int post_to_wall_name_text_margin_top = 2131362277;
    public static final int post_to_wall_name_text_size = 2131362279;
    public static final int post_to_wall_name_text_max_width = 2131362278;

    /**
     * The post_to_private_icon_ values 2131362272 to 2131362274 count down in declared order.
     */
    public static final int post_to_private_icon_margin_right = 2131362274;
    public static final int post_to_private_icon_image_size = 2131362273;
    public static final int post_to_private_icon_image_padding = 2131362272;


    /* HashTags */
    public static final int wall_hashtags_view_padding = 2131362334;



    /**
     * discover_wall_item_ covers 2131361968 to 2131361990. The description_ names are lowest, then
     * follow_button_, follower_, media_grid_ and status_, with title_ highest.
     */
    public static final int discover_wall_item_description_text_size = 2131361970;
    public static final int discover_wall_item_description_margin_left = 2131361968;
    public static final int discover_wall_item_description_margin_right = 2131361969;
    public static final int discover_wall_item_title_text_size = 2131361990;
    public static final int discover_wall_item_title_margin_top = 2131361988;
    public static final int discover_wall_item_title_margin_left = 2131361986;
    public static final int discover_wall_item_title_margin_right = 2131361987;
    public static final int discover_wall_item_title_height = 2131361985;
    public static final int discover_wall_item_title_text_height = 2131361989;

    /**
     * The follower_ names take 2131361973 to 2131361977 in alphabetical order: image_size,
     * margin_bottom, margin_cells, margin_left, margin_top.
     */
    public static final int discover_wall_item_follower_image_size = 2131361973;
    public static final int discover_wall_item_follower_margin_cells = 2131361975;
    public static final int discover_wall_item_follower_margin_left = 2131361976;
    public static final int discover_wall_item_follower_margin_bottom = 2131361974;
    public static final int discover_wall_item_follower_margin_top = 2131361977;
    public static final int discover_wall_item_status_margin_top = 2131361984;
    public static final int discover_wall_item_status_margin_bottom = 2131361981;
    public static final int discover_wall_item_status_margin_left = 2131361982;
    public static final int discover_wall_item_status_margin_right = 2131361983;
    public static final int discover_wall_item_follow_button_margin_top = 2131361972;
    public static final int discover_wall_item_follow_button_margin_right = 2131361971;
    public static final int discover_wall_item_media_grid_cells_margin = 2131361978;
    public static final int discover_wall_item_media_grid_horizontal_margin = 2131361979;
    public static final int discover_wall_item_media_grid_margin_top = 2131361980;

    /**
     * edit_wall_tutorial_ spans 2131362007 to 2131362015, with background_height lowest and
     * title_margin_bottom highest.
     */
    public static final int edit_wall_tutorial_padding_horizontal = 2131362009;

    public static final int edit_wall_tutorial_padding_top = 2131362010;

    public static final int edit_wall_tutorial_padding_bottom = 2131362008;

    public static final int edit_wall_tutorial_background_height = 2131362007;

    public static final int edit_wall_tutorial_text_size = 2131362014;

    public static final int edit_wall_tutorial_text_margin_top = 2131362012;

    public static final int edit_wall_tutorial_text_margin_horizontal = 2131362011;

    public static final int edit_wall_tutorial_text_max_width = 2131362013;

    public static final int edit_wall_tutorial_title_margin_bottom = 2131362015;

    public static final int media_post_header_expansion_photo_margin_top = 2131362124;

    public static final int media_post_header_expansion_photo_margin_left = 2131362123;

    public static final int media_post_header_mask_more_photo_text_size = 2131362125;

    /**
     * follow_button_text_size (2131362018) and follow_button_height (2131362017) are declared in
     * the reverse order of their values.
     */
    public static final int follow_button_text_size = 2131362018;

    public static final int follow_button_height = 2131362017;

    /**
     * media_post_margin_horizontal (2131362127) and media_post_margin_top (2131362128) sit between
     * interaction_margin_top at 2131362126 and note_caption_margin_bottom at 2131362129.
     */
    public static final int media_post_margin_horizontal = 2131362127;

    public static final int media_post_margin_top = 2131362128;

    /**
     * The media_post_creator_ names take 2131362101 to 2131362111: first the image_ margins and
     * size, then info_ at 2131362106 and 2131362107, then the name_ margins, ending with
     * name_text_size at 2131362111.
     */
    public static final int media_post_creator_image_margin_bottom = 2131362101;

    public static final int media_post_creator_image_margin_left = 2131362102;

    public static final int media_post_creator_image_margin_right = 2131362103;

    public static final int media_post_creator_image_margin_top = 2131362104;

    public static final int media_post_creator_image_size = 2131362105;

    public static final int media_post_creator_name_text_size = 2131362111;

    public static final int media_post_creator_name_margin_top = 2131362110;

    public static final int media_post_creator_info_margin_right = 2131362107;

    public static final int media_post_creator_info_margin_bottom = 2131362106;

    public static final int media_post_creator_name_margin_bottom = 2131362108;

    public static final int media_post_creator_name_margin_right = 2131362109;

    public static final int media_post_source_text_size = 2131362136;

    public static final int media_post_note_margin_horizontal = 2131362133;

    public static final int media_post_note_text_size = 2131362134;

    /**
     * The note_caption_ names, 2131362129 to 2131362132, come before note_margin_horizontal
     * (2131362133) and note_text_size (2131362134) because note_caption sorts first.
     */
    public static final int media_post_note_caption_margin_horizontal = 2131362130;

    public static final int media_post_note_caption_text_size = 2131362132;

    public static final int media_post_note_caption_margin_bottom = 2131362129;

    public static final int media_post_note_caption_margin_top = 2131362131;

    public static final int media_post_read_more_margin_right = 2131362135;

    public static final int media_post_interaction_margin_top = 2131362126;

    public static final int media_post_hashtags_margin_vertical = 2131362122;

    /**
     * hashtag_button_padding_horizontal, padding_vertical and text_size (2131362036 to 2131362038)
     * close the run that begins with hashtag_button_frame_radius.
     */
    public static final int hashtag_button_padding_horizontal = 2131362036;

    public static final int hashtag_button_padding_vertical = 2131362037;

    public static final int hashtag_button_text_size = 2131362038;

    /**
     * interaction_button_ takes image_margin_right 2131362044, image_size 2131362045,
     * padding_vertical 2131362046 and text_size 2131362047, so the text size declared first holds
     * the highest value.
     */
    public static final int interaction_button_text_size = 2131362047;

    public static final int interaction_button_padding_vertical = 2131362046;

    public static final int interaction_button_image_margin_right = 2131362044;

    public static final int interaction_button_image_size = 2131362045;

    public static final int media_post_from_wall_text_size = 2131362121;

    public static final int media_post_from_wall_margin_right = 2131362120;

    public static final int media_post_from_wall_margin_bottom = 2131362119;

    /**
     * related_media_view_margin and related_media_view_name_text_size are 2131362280 and
     * 2131362281.
     */
    public static final int related_media_view_margin = 2131362280;

    public static final int related_media_view_name_text_size = 2131362281;

    /**
     * post_hashtags_padding_horizontal (2131362229) is one below post_hashtags_text_size
     * (2131362230), and post_interaction_ starts right after at 2131362231.
     */
    public static final int post_hashtags_text_size = 2131362230;

    public static final int post_hashtags_padding_horizontal = 2131362229;

    /**
     * post_content_ takes 2131362195 to 2131362198, directly after
     * post_buy_info_segment_price_text_size at 2131362194.
     */
    public static final int post_content_margin_horizontal = 2131362197;

    public static final int post_content_caption_text_size = 2131362196;

    public static final int post_content_caption_margin_bottom = 2131362195;

    public static final int post_content_note_text_size = 2131362198;

    public static final int post_interaction_segment_padding_vertical = 2131362233;

    public static final int post_interaction_button_height = 2131362231;

    public static final int post_interaction_button_spacing = 2131362232;

    public static final int post_interaction_segment_width = 2131362234;

    /**
     * message_post_ spans 2131362139 to 2131362161. caption_ takes 2131362139 to 2131362142, then
     * comment 2131362143, creator_ 2131362144 to 2131362150, from_wall_ to 2131362153, hashtags_
     * 2131362154 and 2131362155, interaction 2131362156, note_ 2131362157 and 2131362158,
     * read_more 2131362159, and source_ 2131362160 and 2131362161.
     */
    public static final int message_post_caption_text_size = 2131362142;

    public static final int message_post_caption_margin_horizontal = 2131362140;

    public static final int message_post_caption_margin_top = 2131362141;

    public static final int message_post_caption_margin_bottom = 2131362139;

    public static final int message_post_creator_image_size = 2131362146;

    public static final int message_post_creator_image_margin_top = 2131362145;

    public static final int message_post_creator_image_margin_bottom = 2131362144;

    public static final int message_post_creator_info_margin_horizontal = 2131362148;

    public static final int message_post_creator_info_margin_bottom = 2131362147;

    public static final int message_post_creator_name_text_size = 2131362150;

    public static final int message_post_creator_name_text_margin_bottom = 2131362149;

    public static final int message_post_source_text_size = 2131362161;

    public static final int message_post_source_margin_horizontal = 2131362160;

    public static final int message_post_note_text_size = 2131362158;

    public static final int message_post_note_margin_horizontal = 2131362157;

    public static final int message_post_read_more_margin_right = 2131362159;

    public static final int message_post_from_wall_text_size = 2131362153;

    public static final int message_post_from_wall_margin_horizontal = 2131362151;

    public static final int message_post_from_wall_margin_vertical = 2131362152;

    public static final int message_post_hashtags_margin_horizontal = 2131362154;

    public static final int message_post_hashtags_margin_vertical = 2131362155;

    public static final int message_post_interaction_margin_top = 2131362156;

    /**
     * message_post_comment_margin_vertical, declared last in its group, is 2131362143, between
     * caption_text_size and creator_image_margin_bottom.
     */
    public static final int message_post_comment_margin_vertical = 2131362143;

    public static final int post_message_link_header_margin_horizontal = 2131362257;

    public static final int post_message_link_header_margin_bottom = 2131362256;

    public static final int post_message_link_header_padding_horizontal = 2131362258;

    public static final int post_message_link_header_padding_vertical = 2131362259;

    public static final int post_message_link_header_source_title_text_size = 2131362261;

    public static final int post_message_link_header_source_url_text_size = 2131362262;

    public static final int post_message_link_header_source_title_margin_bottom = 2131362260;

    /**
     * post_liked_status_ takes 2131362235 to 2131362240: image_margin_right and image_size first,
     * then padding_bottom, padding_horizontal, padding_top and text_size.
     */
    public static final int post_liked_status_padding_bottom = 2131362237;

    public static final int post_liked_status_padding_horizontal = 2131362238;

    public static final int post_liked_status_padding_top = 2131362239;

    public static final int post_liked_status_text_size = 2131362240;

    public static final int post_liked_status_image_margin_right = 2131362235;

    public static final int post_liked_status_image_size = 2131362236;

    /**
     * post_read_more_ covers 2131362263 to 2131362265 for image_size, segment_padding_horizontal
     * and text_size.
     */
    public static final int post_read_more_segment_padding_horizontal = 2131362264;

    public static final int post_read_more_text_size = 2131362265;

    public static final int post_read_more_image_size = 2131362263;

    /**
     * post_backdate_ spans 2131362175 to 2131362186: date_ 2131362175 to 2131362177, frame_
     * 2131362178 and 2131362179, post_date_ 2131362180 to 2131362182, and year_ 2131362183 to
     * 2131362186.
     */
    public static final int post_backdate_date_text_size = 2131362177;

    public static final int post_backdate_date_margin_bottom = 2131362175;

    public static final int post_backdate_date_margin_vertical = 2131362176;

    public static final int post_backdate_year_text_size = 2131362186;

    public static final int post_backdate_year_margin_top = 2131362184;

    public static final int post_backdate_year_margin_bottom = 2131362183;

    public static final int post_backdate_year_margin_vertical = 2131362185;

    public static final int post_backdate_frame_margin_size = 2131362178;

    public static final int post_backdate_frame_margin_top = 2131362179;

    public static final int post_backdate_post_date_text_size = 2131362182;

    public static final int post_backdate_post_date_margin_right = 2131362180;

    public static final int post_backdate_post_date_margin_top = 2131362181;

    public static final int media_grid_spacing = 2131362100;

    /**
     * post_media_link_header_ takes 2131362249 to 2131362255. The four dock_padding_ names come
     * first, in the order bottom, left, right, top, followed by the three source_ names.
     */
    public static final int post_media_link_header_source_title_text_size = 2131362254;

    public static final int post_media_link_header_source_url_text_size = 2131362255;

    public static final int post_media_link_header_source_title_margin_bottom = 2131362253;

    public static final int post_media_link_header_dock_padding_left = 2131362250;

    public static final int post_media_link_header_dock_padding_right = 2131362251;

    public static final int post_media_link_header_dock_padding_top = 2131362252;

    public static final int post_media_link_header_dock_padding_bottom = 2131362249;

    /**
     * post_location_info_ covers 2131362241 to 2131362248: the four description_ names, then the
     * two location_icon_ names, then the two more_icon_ names.
     */
    public static final int post_location_info_location_icon_size = 2131362246;

    public static final int post_location_info_location_icon_margin_vertical = 2131362245;

    public static final int post_location_info_more_icon_size= 2131362248;

    public static final int post_location_info_more_icon_margin_top= 2131362247;

    public static final int post_location_info_description_max_width = 2131362243;

    public static final int post_location_info_description_text_size = 2131362244;

    public static final int post_location_info_description_margin_left = 2131362241;

    public static final int post_location_info_description_margin_right = 2131362242;

    /**
     * post_create_introduction_ spans 2131362199 to 2131362211: three creator_image_ names, then
     * the creator_name_ margins and text sizes, then two location_info_ names and two padding_
     * names.
     */
    public static final int post_create_introduction_creator_name_margin_bottom = 2131362202;

    public static final int post_create_introduction_creator_name_margin_right = 2131362204;

    public static final int post_create_introduction_creator_name_margin_top = 2131362205;

    public static final int post_create_introduction_creator_name_margin_left = 2131362203;

    public static final int post_create_introduction_padding_left = 2131362210;

    public static final int post_create_introduction_padding_right = 2131362211;

    public static final int post_create_introduction_creator_image_margin_top = 2131362200;

    public static final int post_create_introduction_creator_image_margin_right = 2131362199;

    public static final int post_create_introduction_creator_image_size = 2131362201;

    public static final int post_create_introduction_creator_name_text_size = 2131362207;

    public static final int post_create_introduction_creator_name_text_max_width = 2131362206;

    public static final int post_create_introduction_location_info_margin_left = 2131362208;

    public static final int post_create_introduction_location_info_margin_right = 2131362209;

    public static final int fragment_create_post_row_option_button_padding = 2131362019;

    /**
     * home_fragment_action_bar_create_post_icon_margin_right (2131362042) is one below
     * icon_padding (2131362043), and both follow highlight_alpha_material_light at 2131362041.
     */
    public static final int home_fragment_action_bar_create_post_icon_padding = 2131362043;

    public static final int home_fragment_action_bar_create_post_icon_margin_right = 2131362042;

    /**
     * dialog_create_post_type_ takes 2131361940 to 2131361947. It runs from option_icon_size, the
     * lowest, to triangle_size, the highest, and dialog_fragment_comment_option_text_size follows
     * at 2131361948.
     */
    public static final int dialog_create_post_type_padding_vertical = 2131361944;

    public static final int dialog_create_post_type_padding_horizontal = 2131361943;

    public static final int dialog_create_post_type_option_padding = 2131361942;

    public static final int dialog_create_post_type_triangle_margin_right = 2131361945;

    public static final int dialog_create_post_type_triangle_margin_top = 2131361946;

    public static final int dialog_create_post_type_triangle_size = 2131361947;

    public static final int dialog_create_post_type_option_margin_cells = 2131361941;

    public static final int dialog_create_post_type_option_icon_size = 2131361940;

    public static final int dialog_fragment_comment_option_text_size = 2131361948;

    /**
     * wall_invitation_card_corner_radius, 2131362336, lies between wall_hashtags_view_padding
     * (2131362334) and wall_stage_title_view_padding_bottom (2131362337).
     */
    public static final int wall_invitation_card_corner_radius = 2131362336;

    /**
     * The trending_ names span 2131362317 to 2131362325. trending_topic_view_ (2131362317 to
     * 2131362321) sorts before trending_topics_ (2131362322 to 2131362325), so the view constants,
     * though declared after these margins, hold lower values.
     */
    public static final int trending_topics_margin_vertical = 2131362323;

    public static final int trending_topics_margin_horizontal = 2131362322;

    public static final int trending_topic_view_radius = 2131362318;

    public static final int trending_topic_view_decoration = 2131362317;

    public static final int trending_topic_view_size = 2131362319;

    public static final int trending_topic_view_text_margin_horizontal = 2131362320;

    public static final int trending_topic_view_text_max_width = 2131362321;

    public static final int trending_topics_recycle_view_margin_horizontal = 2131362324;

    public static final int trending_topics_recycle_view_margin_vertical = 2131362325;

    /**
     * categories_option_ takes 2131361899 to 2131361901 for button_padding, button_text_size and
     * list_item_decoration, directly after cardview_default_radius at 2131361898.
     */
    public static final int categories_option_list_item_decoration = 2131361901;

    public static final int categories_option_button_text_size = 2131361900;

    public static final int categories_option_button_padding = 2131361899;

    /**
     * activate_account_view_ covers 2131361866 to 2131361872, with continue_text_size lowest and
     * title_text_size highest, right after actionbar_title_text_size at 2131361865.
     */
    public static final int activate_account_view_title_text_size = 2131361872;

    public static final int activate_account_view_description_text_size = 2131361869;

    public static final int activate_account_view_padding_vertical = 2131361871;

    public static final int activate_account_view_padding_horizontal = 2131361870;

    public static final int activate_account_view_description_padding_top = 2131361868;

    public static final int activate_account_view_description_padding_bottom = 2131361867;

    /**
     * The class body ends after this field, with no static block that could reassign anything, so
     * every constant keeps its literal value.
     */
    public static final int activate_account_view_continue_text_size = 2131361866;

}
