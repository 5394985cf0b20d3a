/*
 * Holds int identifiers as public static final fields that callers read directly; there are no
 * methods and no instance state. Most fields are set inline with constant expressions, so the
 * compiler copies their values into any class that reads them. Five fields are blank finals filled
 * in by the static initializer at the end, so callers read those from this class at run time, and
 * the first such read initializes the class. Across the whole list the values rise strictly with
 * the alphabetical order of the names, and no value repeats.
 */
package com.draberen.feedbackhelper;

/**
 * Final blocks subclassing, and every member is static, so code reaches each value as
 * LayoutIds.name without creating an instance.
 */
public final class LayoutIds {
    
    /**
     * Lowest value in the list. Each later entry is larger (the next is 0x7f0b0001), so sorting
     * the fields by value gives the same order as sorting them by name.
     */
    public final static int abc_action_bar_title_item = 0x7f0b0000;
    public final static int abc_action_bar_up_container = 0x7f0b0001;
    public final static int abc_action_bar_view_list_nav_layout = 0x7f0b0002;
    public final static int abc_action_menu_item_layout = 0x7f0b0003;
    public final static int abc_action_menu_layout = 0x7f0b0004;
    public final static int abc_action_mode_bar = 0x7f0b0005;
    public final static int abc_action_mode_close_item_material = 0x7f0b0006;
    public final static int abc_activity_chooser_view = 0x7f0b0007;
    public final static int abc_activity_chooser_view_list_item = 0x7f0b0008;
    public final static int abc_alert_dialog_button_bar_material = 0x7f0b0009;
    public final static int abc_alert_dialog_material = 0x7f0b000a;
    /**
     * The value jumps here from 0x7f0b000a to 0x7f0b000c, and no field holds 0x7f0b000b, so
     * comparing against that number matches none of these names.
     */
    public final static int abc_dialog_title_material = 0x7f0b000c;
    public final static int abc_expanded_menu_layout = 0x7f0b000d;
    public final static int abc_list_menu_item_checkbox = 0x7f0b000e;
    public final static int abc_list_menu_item_icon = 0x7f0b000f;
    public final static int abc_list_menu_item_layout = 0x7f0b0010;
    public final static int abc_list_menu_item_radio = 0x7f0b0011;
    public final static int abc_popup_menu_header_item_layout = 0x7f0b0012;
    public final static int abc_popup_menu_item_layout = 0x7f0b0013;
    public final static int abc_screen_content_include = 0x7f0b0014;
    public final static int abc_screen_simple = 0x7f0b0015;
    public final static int abc_screen_simple_overlay_action_mode = 0x7f0b0016;
    public final static int abc_screen_toolbar = 0x7f0b0017;
    public final static int abc_search_dropdown_item_icons_2line = 0x7f0b0018;
    public final static int abc_search_view = 0x7f0b0019;
    public final static int abc_select_dialog_material = 0x7f0b001a;
    public final static int abs_editor_layout = 0x7f0b001b;
    /**
     * Another jump, from 0x7f0b001b to 0x7f0b0026. The values are not consecutive; across the list
     * they are only distinct and rising.
     */
    public final static int bhm_combined_list_view = 0x7f0b0026;
    public final static int bhm_content_layout = 0x7f0b0027;
    public final static int bhm_header_view = 0x7f0b0028;
    public final static int bhm_item_view = 0x7f0b0029;
    public final static int bhm_list_header_separator = 0x7f0b002a;
    public final static int blank_view = 0x7f0b002b;
    public final static int calendar_select_time_dialog = 0x7f0b002e;
    public final static int calendar_view = 0x7f0b002f;
    public final static int chips_view_layout = 0x7f0b0030;
    public final static int combo_title_layout = 0x7f0b0031;
    /**
     * Blank final. Java requires the static block below to assign it exactly once, or compilation
     * fails. Its value 0x7f0b0032 falls between combo_title_layout (0x7f0b0031) and
     * custom_toast_layout (0x7f0b0033), so the rising order holds.
     */
    public final static int custom_dialog_layout;
    public final static int custom_toast_layout = 0x7f0b0033;
    public final static int date_picker = 0x7f0b0034;
    public final static int date_picker_dialog = 0x7f0b0035;
    public final static int date_picker_ex = 0x7f0b0036;
    public final static int date_picker_ex_dialog = 0x7f0b0037;
    public final static int date_time_picker_dialog = 0x7f0b0038;
    public final static int date_time_picker_divider_layout = 0x7f0b0039;
    public final static int date_time_picker_ex = 0x7f0b003a;
    public final static int dlg_pattern_app_info_layout = 0x7f0b0046;
    public final static int dlg_pattern_content_divider_layout = 0x7f0b0047;
    public final static int dlg_pattern_section_group_layout = 0x7f0b0048;
    public final static int dlg_pattern_two_line_single_choice_item = 0x7f0b0049;
    public final static int edit_text = 0x7f0b004a;
    public final static int editor_left_label_layout = 0x7f0b004b;
    public final static int editor_right_icon_widget_layout = 0x7f0b004c;
    /**
     * Assigned in the static block (0x7f0b0053). It is not a constant variable, so unlike the
     * inline fields around it, it cannot be a case label in a switch or an annotation element
     * value.
     */
    public final static int feedback_activity;
    public final static int feedback_item_bottom_shadow_layout = 0x7f0b0054;
    public final static int feedback_title_bar_shadow = 0x7f0b0055;
    /**
     * Assigned in the static block (0x7f0b0056). Reading it from another class first completes
     * this class's initialization, and none of the initializers here reach outside the class, so
     * outside callers see 0x7f0b0056 rather than the default 0.
     */
    public final static int feedback_title_layout;
    /**
     * Assigned in the static block (0x7f0b005e). A class compiled against this field reads it
     * through a reference at run time, so a new value here reaches that class without recompiling
     * it. A changed inline constant reaches a caller only when the caller is recompiled.
     */
    public final static int fragment_problem_description;
    public final static int grid_menu_layout = 0x7f0b0067;
    /**
     * Assigned in the static block (0x7f0b0068). By value it sits between grid_menu_layout
     * (0x7f0b0067) and group_list_item_vertical_gap_layout (0x7f0b0069).
     */
    public final static int grid_view_item;
    public final static int group_list_item_vertical_gap_layout = 0x7f0b0069;
    public final static int icon_grid_menu_item = 0x7f0b006e;
    public final static int icons_gridview_layout = 0x7f0b006f;
    public final static int image_navigation_layout = 0x7f0b0070;
    public final static int label_editor_left_layout = 0x7f0b0076;
    public final static int label_editor_right_layout = 0x7f0b0077;
    public final static int list_board_section_title_layout = 0x7f0b0078;
    public final static int list_content_item_layout = 0x7f0b0079;
    public final static int list_content_left_image_view = 0x7f0b007a;
    public final static int list_content_mid_primary_2line = 0x7f0b007b;
    public final static int list_content_right_image_view = 0x7f0b007c;
    public final static int list_content_right_subtitle_arrow = 0x7f0b007d;
    public final static int list_content_right_switch = 0x7f0b007e;
    public final static int marquee_title_center_layout = 0x7f0b0082;
    public final static int menu_dialog = 0x7f0b0083;
    public final static int menu_dialog_list_item = 0x7f0b0084;
    public final static int menu_dialog_list_multi_item = 0x7f0b0085;
    public final static int menu_dialog_title_bar = 0x7f0b0086;
    public final static int menu_list_item = 0x7f0b0087;
    public final static int menu_popupwindow_layout = 0x7f0b0088;
    public final static int menu_resolver_layout = 0x7f0b0089;
    public final static int network_view = 0x7f0b008c;
    public final static int notification_action = 0x7f0b008d;
    public final static int notification_action_tombstone = 0x7f0b008e;
    public final static int notification_media_action = 0x7f0b008f;
    public final static int notification_media_cancel_action = 0x7f0b0090;
    public final static int notification_template_big_media = 0x7f0b0091;
    public final static int notification_template_big_media_custom = 0x7f0b0092;
    public final static int notification_template_big_media_narrow = 0x7f0b0093;
    public final static int notification_template_big_media_narrow_custom = 0x7f0b0094;
    public final static int notification_template_custom_big = 0x7f0b0095;
    public final static int notification_template_icon_group = 0x7f0b0096;
    public final static int notification_template_lines_media = 0x7f0b0097;
    public final static int notification_template_media = 0x7f0b0098;
    public final static int notification_template_media_custom = 0x7f0b0099;
    public final static int notification_template_part_chronometer = 0x7f0b009a;
    public final static int notification_template_part_time = 0x7f0b009b;
    public final static int popup_menu_layout_for_bottom = 0x7f0b009e;
    public final static int popup_menu_layout_for_left = 0x7f0b009f;
    public final static int popup_menu_layout_for_right = 0x7f0b00a0;
    public final static int popup_menu_layout_for_top = 0x7f0b00a1;
    public final static int popup_menu_long_pressed_list_item = 0x7f0b00a2;
    public final static int popup_menu_removable_list_item = 0x7f0b00a3;
    public final static int popup_menu_standard_list_item = 0x7f0b00a4;
    public final static int primary_title_layout = 0x7f0b00ab;
    public final static int pwd_edit_text = 0x7f0b00ae;
    public final static int quick_del_edit_text = 0x7f0b00af;
    public final static int quickbar_ex = 0x7f0b00b1;
    public final static int remind_full_month_header = 0x7f0b00b5;
    public final static int remind_month_by_week_list = 0x7f0b00b7;
    public final static int remind_time_picker_1_day = 0x7f0b00b8;
    /**
     * Jump from 0x7f0b00b8 to 0x7f0b00bf. The revone_ entries that follow take four consecutive
     * values, up to 0x7f0b00c2.
     */
    public final static int revone_global_popupwindow = 0x7f0b00bf;
    public final static int revone_global_popupwindow_dialog = 0x7f0b00c0;
    public final static int revone_global_popupwindow_dialog_msg_layout = 0x7f0b00c1;
    public final static int revone_menu_dialog = 0x7f0b00c2;
    public final static int sb_editable_tab_bar = 0x7f0b00c3;
    public final static int sb_switch_bar = 0x7f0b00c4;
    public final static int sb_tab_bar = 0x7f0b00c5;
    public final static int sb_tab_item = 0x7f0b00c6;
    public final static int search_bar = 0x7f0b00c7;
    public final static int search_option_listitem = 0x7f0b00c8;
    public final static int search_option_popup = 0x7f0b00c9;
    public final static int select_dialog_item_material = 0x7f0b00ce;
    public final static int select_dialog_multichoice_material = 0x7f0b00cf;
    public final static int select_dialog_singlechoice_material = 0x7f0b00d0;
    public final static int separator_view_layout = 0x7f0b00d1;
    public final static int setting_item_popup_info_view = 0x7f0b00d3;
    public final static int smartisan_button_group_layout = 0x7f0b00d6;
    public final static int smartisan_progress_dialog = 0x7f0b00d7;
    public final static int smt_bottom_shadow_layout = 0x7f0b00d8;
    public final static int smt_divider_layout = 0x7f0b00d9;
    public final static int smt_top_shadow_layout = 0x7f0b00da;
    public final static int snackbar_with_btn_layout = 0x7f0b00db;
    public final static int snackbar_with_drawable_layout = 0x7f0b00dc;
    /**
     * Jump from 0x7f0b00dc to 0x7f0b00e4. The surname_ entries then fill 0x7f0b00e5 through
     * 0x7f0b00ea without gaps.
     */
    public final static int support_simple_spinner_dropdown_item = 0x7f0b00e4;
    public final static int surname_flow_popup = 0x7f0b00e5;
    public final static int surname_popup = 0x7f0b00e6;
    public final static int surname_popup_item = 0x7f0b00e7;
    public final static int surname_popup_item_ex = 0x7f0b00e8;
    public final static int surname_second_popup = 0x7f0b00e9;
    public final static int surname_second_popup_ex = 0x7f0b00ea;
    public final static int title_layout = 0x7f0b00f0;
    public final static int title_secondary_bar_shadow = 0x7f0b00f1;
    /**
     * Last and highest value. All the shown values lie between 0x7f0b0000 and 0x7f0b00fc, so they
     * share the upper 16 bits 0x7f0b and differ only in the low byte.
     */
    public final static int web_search_view_group = 0x7f0b00fc;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // These five assignments run once, in textual order, when the class is initialized. A
        // blank final above with no matching line here fails to compile, and so does a second
        // assignment to the same field.
        custom_dialog_layout = 0x7f0b0032;
        feedback_activity = 0x7f0b0053;
        feedback_title_layout = 0x7f0b0056;
        fragment_problem_description = 0x7f0b005e;
        // Its value 0x7f0b0068 is the largest of the five assigned here. In the full list it still
        // sits in its alphabetical place, not at the end.
        grid_view_item = 0x7f0b0068;
    }

}
