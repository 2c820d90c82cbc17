/*
 * Maps color names to int resource ids. Most fields are initialized inline, which makes them
 * compile-time constants that javac copies into every class reading them. The eleven fields at the
 * bottom are blank finals set in the static initializer. Because of that they are read at run
 * time, reading one first loads this class, and none of them can be used as a switch case label.
 */
package com.tornerio.app.exlib;

/**
 * Color resource ids.
 */
public final class ColorIds {

    /**
     * Every id shares the 0x7f0e high bits and differs only in the low 16 bits. The list below
     * mostly ascends, and its gaps are partly filled by the static block's values, so no two
     * fields share an id.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0e0000;
    public static final int abc_search_url_text_normal = 0x7f0e0001;
    public static final int abc_search_url_text_pressed = 0x7f0e0002;
    public static final int abc_search_url_text_selected = 0x7f0e0003;
    public static final int accent_material_dark = 0x7f0e0004;
    public static final int accent_material_light = 0x7f0e0005;
    /**
     * The ids jump from 0x7f0e0005 to 0x7f0e000b here, and no field in this class uses 0x7f0e0006
     * through 0x7f0e000a.
     */
    public static final int background_floating_material_dark = 0x7f0e000b;
    public static final int background_floating_material_light = 0x7f0e000c;
    public static final int background_grey = 0x7f0e000d;
    public static final int background_grey30 = 0x7f0e000e;
    public static final int background_material_dark = 0x7f0e000f;
    public static final int background_material_light = 0x7f0e0010;
    /**
     * The values 0x7f0e0011 to 0x7f0e0013, skipped just above, belong to the three base_app and
     * actionbar fields set in the static block.
     */
    public static final int base_button_on_state = 0x7f0e0014;
    public static final int base_content_background = 0x7f0e0015;
    public static final int base_content_background_wall = 0x7f0e0016;
    public static final int base_label_dark_0 = 0x7f0e0017;
    public static final int base_label_dark_1 = 0x7f0e0018;
    public static final int base_label_light_0 = 0x7f0e0019;
    public static final int base_label_light_1 = 0x7f0e001a;
    public static final int base_label_light_2 = 0x7f0e001b;
    public static final int base_label_light_3 = 0x7f0e001c;
    public static final int black20 = 0x7f0e001d;
    public static final int black30 = 0x7f0e001e;
    public static final int black60 = 0x7f0e001f;
    public static final int black70 = 0x7f0e0020;
    public static final int black8 = 0x7f0e0021;
    public static final int black80 = 0x7f0e0022;
    public static final int bright_foreground_disabled_material_dark = 0x7f0e0023;
    public static final int bright_foreground_disabled_material_light = 0x7f0e0024;
    public static final int bright_foreground_inverse_material_dark = 0x7f0e0025;
    public static final int bright_foreground_inverse_material_light = 0x7f0e0026;
    public static final int bright_foreground_material_dark = 0x7f0e0027;
    public static final int bright_foreground_material_light = 0x7f0e0028;
    public static final int button_material_dark = 0x7f0e002a;
    public static final int button_material_light = 0x7f0e002b;
    public static final int cardview_dark_background = 0x7f0e002c;
    public static final int cardview_light_background = 0x7f0e002d;
    public static final int cardview_shadow_end_color = 0x7f0e002e;
    public static final int cardview_shadow_start_color = 0x7f0e002f;
    /**
     * Another jump, from 0x7f0e002f to 0x7f0e005f, and no field here uses the ids in between.
     */
    public static final int dim_foreground_disabled_material_dark = 0x7f0e005f;
    public static final int dim_foreground_disabled_material_light = 0x7f0e0060;
    public static final int dim_foreground_material_dark = 0x7f0e0061;
    public static final int dim_foreground_material_light = 0x7f0e0062;
    public static final int foreground_material_dark = 0x7f0e0063;
    public static final int foreground_material_light = 0x7f0e0064;
    public static final int grayish_brown = 0x7f0e0065;
    public static final int highlighted_text_material_dark = 0x7f0e0066;
    public static final int highlighted_text_material_light = 0x7f0e0067;
    public static final int hint_foreground_material_dark = 0x7f0e0068;
    public static final int hint_foreground_material_light = 0x7f0e0069;
    public static final int material_blue_grey_800 = 0x7f0e006b;
    public static final int material_blue_grey_900 = 0x7f0e006c;
    public static final int material_blue_grey_950 = 0x7f0e006d;
    public static final int material_deep_teal_200 = 0x7f0e006e;
    public static final int material_deep_teal_500 = 0x7f0e006f;
    public static final int material_grey_100 = 0x7f0e0070;
    public static final int material_grey_300 = 0x7f0e0071;
    public static final int material_grey_50 = 0x7f0e0072;
    public static final int material_grey_600 = 0x7f0e0073;
    public static final int material_grey_800 = 0x7f0e0074;
    public static final int material_grey_850 = 0x7f0e0075;
    public static final int material_grey_900 = 0x7f0e0076;
    public static final int medium_grey = 0x7f0e0077;
    public static final int old_gold = 0x7f0e0078;
    public static final int old_gold_pressed = 0x7f0e0079;
    public static final int pastel_red = 0x7f0e007a;
    /**
     * After pastel_red at 0x7f0e007a the run resumes at 0x7f0e0083. Of the ids in between, only
     * 0x7f0e007c is used, by pinkish_grey in the static block.
     */
    public static final int primary_dark_material_dark = 0x7f0e0083;
    public static final int primary_dark_material_light = 0x7f0e0084;
    public static final int primary_material_dark = 0x7f0e0085;
    public static final int primary_material_light = 0x7f0e0086;
    public static final int primary_text_default_material_dark = 0x7f0e0087;
    public static final int primary_text_default_material_light = 0x7f0e0088;
    public static final int primary_text_disabled_material_dark = 0x7f0e0089;
    public static final int primary_text_disabled_material_light = 0x7f0e008a;
    public static final int red30 = 0x7f0e008c;
    public static final int ripple_material_dark = 0x7f0e008d;
    public static final int ripple_material_light = 0x7f0e008e;
    public static final int secondary_text_default_material_dark = 0x7f0e008f;
    public static final int secondary_text_default_material_light = 0x7f0e0090;
    public static final int secondary_text_disabled_material_dark = 0x7f0e0091;
    public static final int secondary_text_disabled_material_light = 0x7f0e0092;
    public static final int switch_thumb_disabled_material_dark = 0x7f0e0093;
    public static final int switch_thumb_disabled_material_light = 0x7f0e0094;
    public static final int switch_thumb_normal_material_dark = 0x7f0e0095;
    public static final int switch_thumb_normal_material_light = 0x7f0e0096;
    /**
     * 0x7f0e009a and 0x7f0e009b, just below white20, are held by warm_grey_145 and warm_grey_161,
     * which are assigned in the static block.
     */
    public static final int white20 = 0x7f0e009c;
    public static final int white40 = 0x7f0e009d;
    public static final int white60 = 0x7f0e009e;
    public static final int white8 = 0x7f0e009f;
    public static final int white80 = 0x7f0e00a0;
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e00a2;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0e00a3;
    public static final int abc_color_highlight_material = 0x7f0e00a4;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0e00a5;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0e00a6;
    public static final int abc_primary_text_material_dark = 0x7f0e00a7;
    public static final int abc_primary_text_material_light = 0x7f0e00a8;
    public static final int abc_search_url_text = 0x7f0e00a9;
    public static final int abc_secondary_text_material_dark = 0x7f0e00aa;
    public static final int abc_secondary_text_material_light = 0x7f0e00ab;
    /**
     * Its dark counterpart, color_selector_follow_dark, is 0x7f0e00ad, one below this value, but
     * it is declared as a blank final further down.
     */
    public static final int color_selector_follow_light = 0x7f0e00ae;
    public static final int color_selector_red_red30 = 0x7f0e00b0;
    /**
     * Field order does not follow value here: the light variant is 0x7f0e00bd and the dark one
     * 0x7f0e00bc. So a partner's id cannot be found by stepping to a neighbour's declaration.
     */
    public static final int switch_thumb_material_light = 0x7f0e00bd;
    public static final int switch_thumb_material_dark = 0x7f0e00bc;
    public static final int selector_create_post_option = 0x7f0e00bb;

    /**
     * Each blank final must be assigned exactly once in the static block, or compilation fails.
     * Because they are not constants, callers read the current value, and changing one here takes
     * effect without recompiling its readers.
     */
    public static final int base_app_brand_red;
    public static final int base_app_background;
    public static final int base_actionbar_background;
    public static final int warm_grey_161;
    public static final int warm_grey_145;
    public static final int white_242;
    public static final int brownish_grey;
    public static final int red;
    public static final int pinkish_grey;
    public static final int line_grey;
    public static final int color_selector_follow_dark;

    static {
        // Assignment order here does not matter, since no line reads another field. Each value
        // fills a gap in the list above: for example, brownish_grey at 0x7f0e0029 sits between
        // 0x7f0e0028 and 0x7f0e002a.
        warm_grey_161 = 0x7f0e009b;
        warm_grey_145 = 0x7f0e009a;
        white_242 = 0x7f0e00a1;
        brownish_grey = 0x7f0e0029;
        red = 0x7f0e008b;
        pinkish_grey = 0x7f0e007c;
        line_grey = 0x7f0e006a;
        color_selector_follow_dark = 0x7f0e00ad;
        base_app_brand_red = 0x7f0e0013;
        base_app_background = 0x7f0e0012;
        base_actionbar_background = 0x7f0e0011;
    }
}
