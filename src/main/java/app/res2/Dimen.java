/*
 * Declares int constants under dimension-style names for other code to reference. Most get their
 * value in the declaration, which makes them compile-time constants copied into any class that
 * uses them, so changing one means recompiling those users. The two assigned in the static block
 * are ordinary static finals read at run time.
 */
package app.res2;

public final class Dimen {
    /**
     * Declared without a value, this is a blank final that the static initializer must assign
     * exactly once, or the class will not compile.
     */
    public static final int cancel_btn_max_text_size;
    /**
     * Values ascend with the names through this class, and no two fields share one.
     */
    public static final int compat_button_inset_horizontal_material = 2131099838;
    public static final int compat_button_inset_vertical_material = 2131099839;
    public static final int compat_button_padding_horizontal_material = 2131099840;
    public static final int compat_button_padding_vertical_material = 2131099841;
    public static final int compat_control_corner_material = 2131099842;
    public static final int fl_margin_top = 2131099923;
    public static final int grid_item_height = 2131099946;
    public static final int grid_item_image_margin_top = 2131099947;
    public static final int grid_item_text_size = 2131099948;
    public static final int group_rl_padding = 2131099950;
    public static final int icon_size = 2131099966;
    public static final int item_check_icon_left_margin = 2131099978;
    public static final int item_text_right_arrow_margin = 2131099982;
    public static final int ll_min_height = 2131100026;
    public static final int ll_padding = 2131100027;
    public static final int logout_btn_margin_bottom = 2131100035;
    public static final int menu_dialog_multi_list_height = 2131100051;
    public static final int name_avatar_font_offset_left = 2131100080;
    public static final int name_avatar_font_offset_top = 2131100081;
    public static final int name_avatar_font_size = 2131100082;
    public static final int notification_action_icon_size = 2131100098;
    public static final int notification_action_text_size = 2131100099;
    public static final int notification_big_circle_margin = 2131100100;
    public static final int notification_content_margin_start = 2131100101;
    public static final int notification_large_icon_height = 2131100102;
    public static final int notification_large_icon_width = 2131100103;
    public static final int notification_main_column_padding_top = 2131100104;
    public static final int notification_media_narrow_margin = 2131100105;
    public static final int notification_right_icon_size = 2131100106;
    public static final int notification_right_side_padding_top = 2131100107;
    public static final int notification_small_icon_background_padding = 2131100108;
    public static final int notification_small_icon_size_as_large = 2131100109;
    public static final int notification_subtext_size = 2131100110;
    public static final int notification_top_pad = 2131100111;
    public static final int notification_top_pad_large_text = 2131100112;
    public static final int rl_height = 2131100223;
    public static final int rl_margin_top = 2131100224;
    public static final int semi_small_text_size = 2131100249;
    public static final int sign_margin_left = 2131100287;
    public static final int sign_text_size = 2131100288;
    /**
     * Like cancel_btn_max_text_size, this is set in the static block, so users read its value from
     * this class rather than having it inlined.
     */
    public static final int title_max_text_size;
    public static final int tv_margin_top = 2131100399;
    public static final int user_image_size = 2131100402;
    public static final int user_margin_left = 2131100403;
    public static final int user_margin_top = 2131100404;
    public static final int username_text_size = 2131100405;
    public static final int view_pager_margin_left = 2131100406;
    public static final int view_pager_margin_top = 2131100407;

    static {
        // These assignments run once when the class is initialized, before code can read either
        // field.
        cancel_btn_max_text_size = 2131099804;
        title_max_text_size = 2131100382;
    }
}
