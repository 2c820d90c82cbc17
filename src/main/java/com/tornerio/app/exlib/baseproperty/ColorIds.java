/*
 * Holds int constants named after colors, with no methods. Most fields use inline literal
 * initializers, which makes them compile-time constants that the compiler copies into every class
 * that reads them. app_brand_red, medium_grey and color_label_light_3 are instead assigned in the
 * static initializer, so they are read from this class at run time, after it initializes.
 */
package com.tornerio.app.exlib.baseproperty;

public final class ColorIds {

    /**
     * This field is a blank final whose value comes from the static block. It is therefore not a
     * constant expression and cannot be used as a switch case label, unlike the inline-initialized
     * fields.
     */
    public static final int app_brand_red;

    /**
     * This field is also a blank final assigned in the static block, with the same run-time read
     * and switch restriction as app_brand_red.
     */
    public static final int medium_grey;

    /**
     * The inline literal makes this a compile-time constant. Classes compiled against it keep the
     * copied number until they are recompiled, so changing a value here requires rebuilding every
     * user.
     */
    public static final int app_background = 2131623945;

    /**
     * This field is the third blank final, and it continues the color_label_light run below in the
     * static block.
     */
    public static final int color_label_light_3;

    /**
     * Most fields from here on come in _dark and _light pairs with distinct values. Declaration
     * order does not follow numeric order: abc_input_method_navigation_guard, declared later, is
     * smaller than abc_color_highlight_material.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624098;

    public static final int abc_background_cache_hint_selector_material_light = 2131624099;

    public static final int abc_color_highlight_material = 2131624100;

    public static final int abc_input_method_navigation_guard = 2131623936;

    public static final int abc_primary_text_disable_only_material_dark = 2131624101;

    public static final int abc_primary_text_disable_only_material_light = 2131624102;

    public static final int abc_primary_text_material_dark = 2131624103;

    public static final int abc_primary_text_material_light = 2131624104;

    public static final int abc_search_url_text = 2131624105;

    public static final int abc_search_url_text_normal = 2131623937;

    public static final int abc_search_url_text_pressed = 2131623938;

    public static final int abc_search_url_text_selected = 2131623939;

    public static final int abc_secondary_text_material_dark = 2131624106;

    public static final int abc_secondary_text_material_light = 2131624107;

    public static final int accent_material_dark = 2131623940;

    public static final int accent_material_light = 2131623941;

    public static final int actionbar_background = 2131623942;

    public static final int background_floating_material_dark = 2131623947;

    public static final int background_floating_material_light = 2131623948;

    public static final int background_material_dark = 2131623951;

    public static final int background_material_light = 2131623952;

    public static final int bright_foreground_disabled_material_dark = 2131623971;

    public static final int bright_foreground_disabled_material_light = 2131623972;

    public static final int bright_foreground_inverse_material_dark = 2131623973;

    public static final int bright_foreground_inverse_material_light = 2131623974;

    public static final int bright_foreground_material_dark = 2131623975;

    public static final int bright_foreground_material_light = 2131623976;

    public static final int button_material_dark = 2131623978;

    public static final int button_material_light = 2131623979;

    /**
     * color_label_light_0 to color_label_light_2 hold consecutive values ending at 2131623989. The
     * static block gives color_label_light_3 the next value, 2131623990.
     */
    public static final int color_label_dark_0 = 2131623985;

    public static final int color_label_dark_1 = 2131623986;

    public static final int color_label_light_0 = 2131623987;

    public static final int color_label_light_1 = 2131623988;

    public static final int color_label_light_2 = 2131623989;

    public static final int color_on_state = 2131623991;

    public static final int color_pastel_red = 2131623992;

    public static final int content_background = 2131624029;

    public static final int content_background_wall = 2131624030;

    public static final int dim_foreground_disabled_material_dark = 2131624031;

    public static final int dim_foreground_disabled_material_light = 2131624032;

    public static final int dim_foreground_material_dark = 2131624033;

    public static final int dim_foreground_material_light = 2131624034;

    public static final int foreground_material_dark = 2131624035;

    public static final int foreground_material_light = 2131624036;

    public static final int grayish_brown = 2131624037;

    public static final int highlighted_text_material_dark = 2131624038;

    public static final int highlighted_text_material_light = 2131624039;

    public static final int hint_foreground_material_dark = 2131624040;

    public static final int hint_foreground_material_light = 2131624041;

    /**
     * The material_grey values rise in declaration order while the name suffixes run 100, 300, 50,
     * 600, so the suffix is not a sort key.
     */
    public static final int material_blue_grey_800 = 2131624043;

    public static final int material_blue_grey_900 = 2131624044;

    public static final int material_blue_grey_950 = 2131624045;

    public static final int material_deep_teal_200 = 2131624046;

    public static final int material_deep_teal_500 = 2131624047;

    public static final int material_grey_100 = 2131624048;

    public static final int material_grey_300 = 2131624049;

    public static final int material_grey_50 = 2131624050;

    public static final int material_grey_600 = 2131624051;

    public static final int material_grey_800 = 2131624052;

    public static final int material_grey_850 = 2131624053;

    public static final int material_grey_900 = 2131624054;

    public static final int primary_dark_material_dark = 2131624067;

    public static final int primary_dark_material_light = 2131624068;

    public static final int primary_material_dark = 2131624069;

    public static final int primary_material_light = 2131624070;

    public static final int primary_text_default_material_dark = 2131624071;

    public static final int primary_text_default_material_light = 2131624072;

    public static final int primary_text_disabled_material_dark = 2131624073;

    public static final int primary_text_disabled_material_light = 2131624074;

    public static final int ripple_material_dark = 2131624077;

    public static final int ripple_material_light = 2131624078;

    public static final int secondary_text_default_material_dark = 2131624079;

    public static final int secondary_text_default_material_light = 2131624080;

    public static final int secondary_text_disabled_material_dark = 2131624081;

    public static final int secondary_text_disabled_material_light = 2131624082;

    public static final int switch_thumb_disabled_material_dark = 2131624083;

    public static final int switch_thumb_disabled_material_light = 2131624084;

    public static final int switch_thumb_normal_material_dark = 2131624085;

    public static final int switch_thumb_normal_material_light = 2131624086;

    public static final int warm_grey = 2131624089;

    /**
     * These two fields hold the largest values in the class and are declared last, after
     * warm_grey.
     */
    public static final int switch_thumb_material_dark = 2131624124;

    public static final int switch_thumb_material_light = 2131624125;

    static {
        // Runs once when the class initializes, before any of the three blank finals can be read.
        // Java requires each blank final to be assigned exactly once here, or compilation fails.
        app_brand_red = 2131623946;
        color_label_light_3 = 2131623990;
        medium_grey = 2131624055;
    }

}
