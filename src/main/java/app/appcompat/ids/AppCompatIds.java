/*
 * Holds int identifiers for string resources as public static final fields, so code can refer to a
 * string by field name instead of a raw number. Most fields are set inline and so are compile-time
 * constants, while the four cpv fields are blank finals filled in by the static initializer. The
 * class has no methods and only supplies values.
 */
package app.appcompat.ids;

// String resource identifiers.
public final class AppCompatIds {

    /**
     * These ids rise by exactly one per field, from 2131623941 here to 2131623979 at
     * abc_toolbar_collapse_description, in the same order as the names. Inline constants like
     * these are copied into every class that uses them at compile time, so changing a value here
     * does not reach callers until they are recompiled too.
     */
    public static final int abc_action_bar_home_description = 2131623941;
    public static final int abc_action_bar_up_description = 2131623942;
    public static final int abc_action_menu_overflow_description = 2131623943;
    public static final int abc_action_mode_done = 2131623944;
    public static final int abc_activity_chooser_view_see_all = 2131623945;
    public static final int abc_activitychooserview_choose_application = 2131623946;
    public static final int abc_capital_off = 2131623947;
    public static final int abc_capital_on = 2131623948;
    public static final int abc_font_family_body_1_material = 2131623949;
    public static final int abc_font_family_body_2_material = 2131623950;
    public static final int abc_font_family_button_material = 2131623951;
    public static final int abc_font_family_caption_material = 2131623952;
    public static final int abc_font_family_display_1_material = 2131623953;
    public static final int abc_font_family_display_2_material = 2131623954;
    public static final int abc_font_family_display_3_material = 2131623955;
    public static final int abc_font_family_display_4_material = 2131623956;
    public static final int abc_font_family_headline_material = 2131623957;
    public static final int abc_font_family_menu_material = 2131623958;
    public static final int abc_font_family_subhead_material = 2131623959;
    public static final int abc_font_family_title_material = 2131623960;
    public static final int abc_menu_alt_shortcut_label = 2131623961;
    public static final int abc_menu_ctrl_shortcut_label = 2131623962;
    public static final int abc_menu_delete_shortcut_label = 2131623963;
    public static final int abc_menu_enter_shortcut_label = 2131623964;
    public static final int abc_menu_function_shortcut_label = 2131623965;
    public static final int abc_menu_meta_shortcut_label = 2131623966;
    public static final int abc_menu_shift_shortcut_label = 2131623967;
    public static final int abc_menu_space_shortcut_label = 2131623968;
    public static final int abc_menu_sym_shortcut_label = 2131623969;
    public static final int abc_prepend_shortcut_label = 2131623970;
    public static final int abc_search_hint = 2131623971;
    public static final int abc_searchview_description_clear = 2131623972;
    public static final int abc_searchview_description_query = 2131623973;
    public static final int abc_searchview_description_search = 2131623974;
    public static final int abc_searchview_description_submit = 2131623975;
    public static final int abc_searchview_description_voice = 2131623976;
    public static final int abc_shareactionprovider_share_with = 2131623977;
    public static final int abc_shareactionprovider_share_with_application = 2131623978;
    public static final int abc_toolbar_collapse_description = 2131623979;
    /**
     * Declared without a value, so the compiler requires the static block below to assign each of
     * these four exactly once. Because they are not compile-time constants, they cannot serve as
     * switch case labels, and reading one triggers initialization of this class.
     */
    public static final int cpv_custom;
    public static final int cpv_default_title;
    public static final int cpv_presets;
    public static final int cpv_select;
    /**
     * Its value is one above cpv_select's 2131623989, so the five cpv ids form one consecutive run
     * even though four of them are set in the static block.
     */
    public static final int cpv_transparency = 2131623990;
    public static final int expand_button_title = 2131623992;
    public static final int search_menu_title = 2131624011;
    public static final int status_bar_notification_info_overflow = 2131624012;
    public static final int summary_collapsed_preference_list = 2131624014;
    public static final int v7_preference_off = 2131624017;
    public static final int v7_preference_on = 2131624018;

    static {
        // Runs once when the class is initialized, before any cpv field can be read; dropping an
        // assignment here is a compile error because the fields are final.
        cpv_custom = 2131623986;
        cpv_default_title = 2131623987;
        cpv_presets = 2131623988;
        cpv_select = 2131623989;
    }
}
