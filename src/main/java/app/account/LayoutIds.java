/*
 * Holds a fixed table of integer identifiers for named layouts, one public static final int per
 * name, with no methods and no instance state. Most fields carry their value inline, which makes
 * them constant expressions that other classes can copy at compile time. Six are blank finals
 * filled in by the static initializer at the end, so their values are read only at run time, after
 * the class is initialized. Taken in declaration order, the values across all fields are distinct
 * and ascend, with gaps where no name is listed.
 */
package app.account;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so the compiler supplies
 * a public no-argument one, but an instance carries nothing because every member is static.
 */
public final class LayoutIds {
    /**
     * Because this field is initialized with a literal, it is a constant expression. Other classes
     * that read it get the number compiled into their own code, may use it as a switch case label,
     * and do not trigger initialization of this class. Changing the number therefore means
     * recompiling those callers too.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_bar_view_list_nav_layout = 2131427330;
    public static final int abc_action_menu_item_layout = 2131427331;
    public static final int abc_action_menu_layout = 2131427332;
    public static final int abc_action_mode_bar = 2131427333;
    public static final int abc_action_mode_close_item_material = 2131427334;
    public static final int abc_activity_chooser_view = 2131427335;
    public static final int abc_activity_chooser_view_list_item = 2131427336;
    public static final int abc_alert_dialog_button_bar_material = 2131427337;
    public static final int abc_alert_dialog_material = 2131427338;
    /**
     * Values need not be contiguous: the sequence jumps from 2131427338 to 2131427340, so no field
     * holds 2131427339. Code that steps from one id to the next by adding one would land on a
     * value this table does not list.
     */
    public static final int abc_dialog_title_material = 2131427340;
    public static final int abc_expanded_menu_layout = 2131427341;
    public static final int abc_list_menu_item_checkbox = 2131427342;
    public static final int abc_list_menu_item_icon = 2131427343;
    public static final int abc_list_menu_item_layout = 2131427344;
    public static final int abc_list_menu_item_radio = 2131427345;
    public static final int abc_popup_menu_header_item_layout = 2131427346;
    public static final int abc_popup_menu_item_layout = 2131427347;
    public static final int abc_screen_content_include = 2131427348;
    public static final int abc_screen_simple = 2131427349;
    public static final int abc_screen_simple_overlay_action_mode = 2131427350;
    public static final int abc_screen_toolbar = 2131427351;
    public static final int abc_search_dropdown_item_icons_2line = 2131427352;
    public static final int abc_search_view = 2131427353;
    public static final int abc_select_dialog_material = 2131427354;
    public static final int abs_editor_layout = 2131427355;
    public static final int account_title_layout = 2131427356;
    /**
     * Blank final with no initializer. Java requires the static block below to assign it exactly
     * once, so dropping that assignment or adding a second one is a compile error. Since it is not
     * a constant expression, it cannot serve as a switch case label, and reading it from another
     * class forces this class to initialize first.
     */
    public static final int accounts_choose_country;
    public static final int accounts_country_item;
    public static final int accounts_sections;
    /**
     * Inline values resume here at 2131427366. The three blank finals above take 2131427357
     * through 2131427359 in the static block, and 2131427360 to 2131427365 are unused.
     */
    public static final int bhm_combined_list_view = 2131427366;
    public static final int bhm_content_layout = 2131427367;
    public static final int bhm_header_view = 2131427368;
    public static final int bhm_item_view = 2131427369;
    public static final int bhm_list_header_separator = 2131427370;
    public static final int blank_view = 2131427371;
    public static final int calendar_select_time_dialog = 2131427374;
    public static final int calendar_view = 2131427375;
    public static final int chips_view_layout = 2131427376;
    public static final int combo_title_layout = 2131427377;
    public static final int custom_toast_layout = 2131427379;
    public static final int date_picker = 2131427380;
    public static final int date_picker_dialog = 2131427381;
    public static final int date_picker_ex = 2131427382;
    public static final int date_picker_ex_dialog = 2131427383;
    public static final int date_time_picker_dialog = 2131427384;
    public static final int date_time_picker_divider_layout = 2131427385;
    public static final int date_time_picker_ex = 2131427386;
    public static final int dlg_pattern_app_info_layout = 2131427398;
    public static final int dlg_pattern_content_divider_layout = 2131427399;
    public static final int dlg_pattern_section_group_layout = 2131427400;
    public static final int dlg_pattern_two_line_single_choice_item = 2131427401;
    public static final int edit_text = 2131427402;
    public static final int editor_left_label_layout = 2131427403;
    public static final int editor_right_icon_widget_layout = 2131427404;
    public static final int grid_menu_layout = 2131427431;
    public static final int group_list_item_vertical_gap_layout = 2131427433;
    public static final int icon_grid_menu_item = 2131427438;
    public static final int icons_gridview_layout = 2131427439;
    public static final int image_navigation_layout = 2131427440;
    public static final int label_editor_left_layout = 2131427446;
    public static final int label_editor_right_layout = 2131427447;
    public static final int list_board_section_title_layout = 2131427448;
    public static final int list_content_item_layout = 2131427449;
    public static final int list_content_left_image_view = 2131427450;
    public static final int list_content_mid_primary_2line = 2131427451;
    public static final int list_content_right_image_view = 2131427452;
    public static final int list_content_right_subtitle_arrow = 2131427453;
    public static final int list_content_right_switch = 2131427454;
    /**
     * Another blank final. Its static-block value, 2131427455, falls between
     * list_content_right_switch (2131427454) and marquee_title_center_layout (2131427458), so the
     * ascending order holds.
     */
    public static final int login_clound_activity;
    public static final int marquee_title_center_layout = 2131427458;
    public static final int menu_dialog = 2131427459;
    public static final int menu_dialog_list_item = 2131427460;
    public static final int menu_dialog_list_multi_item = 2131427461;
    public static final int menu_dialog_title_bar = 2131427462;
    public static final int menu_list_item = 2131427463;
    public static final int menu_popupwindow_layout = 2131427464;
    public static final int menu_resolver_layout = 2131427465;
    public static final int network_view = 2131427468;
    public static final int notification_action = 2131427469;
    public static final int notification_action_tombstone = 2131427470;
    public static final int notification_media_action = 2131427471;
    public static final int notification_media_cancel_action = 2131427472;
    public static final int notification_template_big_media = 2131427473;
    public static final int notification_template_big_media_custom = 2131427474;
    public static final int notification_template_big_media_narrow = 2131427475;
    public static final int notification_template_big_media_narrow_custom = 2131427476;
    public static final int notification_template_custom_big = 2131427477;
    public static final int notification_template_icon_group = 2131427478;
    public static final int notification_template_lines_media = 2131427479;
    public static final int notification_template_media = 2131427480;
    public static final int notification_template_media_custom = 2131427481;
    public static final int notification_template_part_chronometer = 2131427482;
    public static final int notification_template_part_time = 2131427483;
    public static final int popup_menu_layout_for_bottom = 2131427486;
    public static final int popup_menu_layout_for_left = 2131427487;
    public static final int popup_menu_layout_for_right = 2131427488;
    public static final int popup_menu_layout_for_top = 2131427489;
    public static final int popup_menu_long_pressed_list_item = 2131427490;
    public static final int popup_menu_removable_list_item = 2131427491;
    public static final int popup_menu_standard_list_item = 2131427492;
    public static final int primary_title_layout = 2131427499;
    public static final int pwd_edit_text = 2131427502;
    public static final int quick_del_edit_text = 2131427503;
    public static final int quickbar_ex = 2131427505;
    /**
     * This field and the next are both blank finals. Their static-block values, 2131427507 and
     * 2131427508, sit between quickbar_ex (2131427505) and remind_full_month_header (2131427509).
     */
    public static final int register_activity;
    public static final int register_init_pwd_activity;
    public static final int remind_full_month_header = 2131427509;
    public static final int remind_month_by_week_list = 2131427511;
    public static final int remind_time_picker_1_day = 2131427512;
    public static final int revone_global_popupwindow = 2131427519;
    public static final int revone_global_popupwindow_dialog = 2131427520;
    public static final int revone_global_popupwindow_dialog_msg_layout = 2131427521;
    public static final int revone_menu_dialog = 2131427522;
    public static final int sb_editable_tab_bar = 2131427523;
    public static final int sb_switch_bar = 2131427524;
    public static final int sb_tab_bar = 2131427525;
    public static final int sb_tab_item = 2131427526;
    public static final int search_bar = 2131427527;
    public static final int search_option_listitem = 2131427528;
    public static final int search_option_popup = 2131427529;
    public static final int select_dialog_item_material = 2131427534;
    public static final int select_dialog_multichoice_material = 2131427535;
    public static final int select_dialog_singlechoice_material = 2131427536;
    public static final int separator_view_layout = 2131427537;
    public static final int smartisan_button_group_layout = 2131427542;
    public static final int smartisan_progress_dialog = 2131427543;
    public static final int smt_bottom_shadow_layout = 2131427544;
    public static final int smt_divider_layout = 2131427545;
    public static final int smt_top_shadow_layout = 2131427546;
    public static final int snackbar_with_btn_layout = 2131427547;
    public static final int snackbar_with_drawable_layout = 2131427548;
    public static final int support_simple_spinner_dropdown_item = 2131427556;
    public static final int surname_flow_popup = 2131427557;
    public static final int surname_popup = 2131427558;
    public static final int surname_popup_item = 2131427559;
    public static final int surname_popup_item_ex = 2131427560;
    public static final int surname_second_popup = 2131427561;
    public static final int surname_second_popup_ex = 2131427562;
    public static final int title_layout = 2131427568;
    public static final int title_secondary_bar_shadow = 2131427569;
    /**
     * Last and highest inline value. Nothing in the class checks order or uniqueness, so a
     * duplicate number added later would still compile without complaint.
     */
    public static final int web_search_view_group = 2131427580;

    // Assigned here rather than inline so these ids are not compile-time constants
    static {
        // Runs once, when the class is initialized. The assignments follow the declaration order
        // of the blank finals, but no assignment reads another field, so their order has no effect
        // on the results.
        accounts_choose_country = 2131427357;
        accounts_country_item = 2131427358;
        accounts_sections = 2131427359;
        login_clound_activity = 2131427455;
        register_activity = 2131427507;
        // Last assignment in the block. All six blank finals must be set before the block ends, so
        // each new blank final field needs its own assignment here.
        register_init_pwd_activity = 2131427508;
    }
}
