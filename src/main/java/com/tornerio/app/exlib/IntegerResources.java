/*
 * Holds eight int constants read as static fields by other code. Six are fixed at compile time,
 * and two are set once by the static block when the class initializes.
 */
package com.tornerio.app.exlib;

public final class IntegerResources {
    public static final int abc_config_activityDefaultDur = 2131492866;
    public static final int abc_config_activityShortDur = 2131492867;
    public static final int abc_max_action_buttons = 2131492864;
    public static final int cancel_button_image_alpha = 2131492868;
    public static final int media_image_columns;
    public static final int media_post_header_expansion_max_number = 2131492870;
    public static final int post_content_note_max_lines;
    public static final int status_bar_notification_info_maxnum = 2131492872;

    static {
        media_image_columns = 2131492865;
        post_content_note_max_lines = 2131492871;
    }
}
