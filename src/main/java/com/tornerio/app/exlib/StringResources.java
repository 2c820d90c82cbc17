/*
 * Declares int identifiers for text entries as public static final fields, with no methods or
 * mutable state. Most carry inline values that javac copies into referring classes at compile
 * time. Five are blank finals set by the static block when the class initializes, and reading one
 * of those first triggers that initialization.
 */
package com.tornerio.app.exlib;

public final class StringResources {
    /**
     * The abc_ fields take consecutive inline values, from 2131230720 to 2131230738, in
     * declaration order.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230721;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
    public static final int abc_action_bar_up_description = 2131230723;
    public static final int abc_action_menu_overflow_description = 2131230724;
    public static final int abc_action_mode_done = 2131230725;
    public static final int abc_activity_chooser_view_see_all = 2131230726;
    public static final int abc_activitychooserview_choose_application = 2131230727;
    public static final int abc_capital_off = 2131230728;
    public static final int abc_capital_on = 2131230729;
    public static final int abc_search_hint = 2131230730;
    public static final int abc_searchview_description_clear = 2131230731;
    public static final int abc_searchview_description_query = 2131230732;
    public static final int abc_searchview_description_search = 2131230733;
    public static final int abc_searchview_description_submit = 2131230734;
    public static final int abc_searchview_description_voice = 2131230735;
    public static final int abc_shareactionprovider_share_with = 2131230736;
    public static final int abc_shareactionprovider_share_with_application = 2131230737;
    public static final int abc_toolbar_collapse_description = 2131230738;
    public static final int activate_account_view_continue = 2131230821;
    public static final int activate_account_view_description = 2131230822;
    public static final int activate_account_view_title = 2131230823;
    public static final int all_buy = 2131230826;
    public static final int all_cancel = 2131230789;
    public static final int all_comment = 2131230790;
    public static final int all_copy = 2131230828;
    public static final int all_delete = 2131230829;
    public static final int all_delete_dialog_confirm_message = 2131230830;
    public static final int all_delete_dialog_success_message = 2131230831;
    public static final int all_done = 2131230791;
    public static final int all_edit = 2131230834;
    public static final int all_hashtag_prefix = 2131231190;
    public static final int all_more = 2131230835;
    public static final int all_more_dot = 2131230836;
    public static final int all_ok = 2131230792;
    public static final int all_report = 2131230839;
    public static final int all_tags = 2131230793;
    /**
     * all_url_from is a blank final, assigned 2131230840 in the static block. Unlike its all_
     * neighbours with inline values, it cannot be a switch case label.
     */
    public static final int all_url_from;
    public static final int all_yes = 2131230794;
    public static final int app_name = 2131231160;
    public static final int comment_copy_dialog_success_message = 2131230861;
    public static final int dialog_create_post_type_option_clipboard = 2131230863;
    public static final int dialog_create_post_type_option_clipboard_description = 2131230864;
    public static final int dialog_create_post_type_option_clipboard_title = 2131230865;
    public static final int dialog_create_post_type_option_photos = 2131230866;
    public static final int dialog_create_post_type_option_url = 2131230867;
    public static final int dialog_create_post_type_option_url_input_hint = 2131230868;
    public static final int edit_wall_tutorial_description = 2131230870;
    public static final int edit_wall_tutorial_title = 2131230871;
    public static final int full_media_post_fragment_photo_number_text_format = 2131231205;
    public static final int label_post_interaction_comment = 2131230988;
    public static final int label_post_interaction_like = 2131230989;
    public static final int label_post_read_more = 2131230992;
    /**
     * A field named mask_more_image_text also exists in ResourceIds, with a different value. If
     * both are statically imported, an unqualified use is ambiguous and must be qualified by class
     * name.
     */
    public static final int mask_more_image_text;
    public static final int post_note_layout_read_more_string = 2131231120;
    public static final int post_to_action = 2131231121;
    public static final int post_to_title = 2131231122;
    /**
     * product_price_format is set at run time to 2131231213. Classes reading it therefore see a
     * changed value without recompiling, which is not true of the inline fields.
     */
    public static final int product_price_format;
    /**
     * state_follow_off and state_follow_on are a pair of blank finals with consecutive values,
     * 2131231131 and 2131231132.
     */
    public static final int state_follow_off;
    public static final int state_follow_on;
    public static final int status_bar_notification_info_overflow = 2131230788;
    public static final int trending_topic_title = 2131231143;
    public static final int trending_topic_title_upper_case = 2131231144;
    public static final int trending_topic_walls_section_title = 2131231145;

    static {
        // Each assignment here is independent of the others. Each blank final must be assigned
        // exactly once before initialization finishes, or the class fails to compile.
        all_url_from = 2131230840;
        mask_more_image_text = 2131231210;
        product_price_format = 2131231213;
        state_follow_off = 2131231131;
        state_follow_on = 2131231132;
    }
}
