/*
 * Groups int identifiers, one per named layout, as static final fields that callers read without
 * creating an instance. Most fields get their value in the declaration, which makes them
 * compile-time constants that the Java compiler copies into every class that uses them. The rest
 * are blank finals that the static block below fills once, when this class is first initialized.
 * Values rise strictly in declaration order, from 2131427328 for abc_action_bar_title_item to
 * 2131427580 for web_search_view_group, though not every number in that span is used. There are no
 * methods or instance state, so there is no call order to keep.
 */
package smartisan.widget;

/**
 * Declared final, so no subclass can add to this set of identifiers, and every value is reached
 * through a static field.
 */
public final class LayoutRes2 {
    /**
     * The inline initializer makes this a constant variable. Code that reads
     * abc_action_bar_title_item gets 2131427328 copied in at compile time, so changing a value
     * like this one reaches callers only after they are recompiled.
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
     * No field here holds 2131427339, which lies between abc_alert_dialog_material (2131427338)
     * and this value. Each number stands alone, since nothing in the class computes one field from
     * another.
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
    /**
     * This is a blank final with no initializer, so Java requires the static block to assign it
     * exactly once (here 2131427355). Removing that assignment or adding a second one stops the
     * class from compiling. Because it is not a constant expression, it cannot serve as a switch
     * case label or annotation value, unlike abc_search_view above.
     */
    public static final int abs_editor_layout;
    /**
     * This field is fixed inline at 2131427366, while the four bhm_ fields after it take
     * 2131427367 to 2131427370 from the static block. The form a field uses decides whether
     * callers copy its value at compile time or read it at run time.
     */
    public static final int bhm_combined_list_view = 2131427366;
    public static final int bhm_content_layout;
    public static final int bhm_header_view;
    public static final int bhm_item_view;
    public static final int bhm_list_header_separator;
    public static final int blank_view;
    public static final int calendar_select_time_dialog = 2131427374;
    public static final int calendar_view;
    public static final int chips_view_layout = 2131427376;
    public static final int combo_title_layout = 2131427377;
    public static final int custom_toast_layout = 2131427379;
    /**
     * date_picker, date_picker_ex, date_picker_ex_dialog and date_time_picker_ex get 2131427380,
     * 2131427382, 2131427383 and 2131427386 in the static block. The dialog layouts between them
     * are fixed inline, so the ascending order shows only when both places are read together.
     */
    public static final int date_picker;
    public static final int date_picker_dialog = 2131427381;
    public static final int date_picker_ex;
    public static final int date_picker_ex_dialog;
    public static final int date_time_picker_dialog = 2131427384;
    public static final int date_time_picker_divider_layout = 2131427385;
    public static final int date_time_picker_ex;
    /**
     * The dlg_pattern_ fields run from 2131427398 to 2131427401. The eleven numbers between them
     * and date_time_picker_ex's 2131427386 have no field here.
     */
    public static final int dlg_pattern_app_info_layout = 2131427398;
    public static final int dlg_pattern_content_divider_layout = 2131427399;
    public static final int dlg_pattern_section_group_layout = 2131427400;
    public static final int dlg_pattern_two_line_single_choice_item = 2131427401;
    public static final int edit_text;
    public static final int editor_left_label_layout;
    public static final int editor_right_icon_widget_layout;
    public static final int grid_menu_layout = 2131427431;
    public static final int group_list_item_vertical_gap_layout = 2131427433;
    public static final int icon_grid_menu_item = 2131427438;
    public static final int icons_gridview_layout = 2131427439;
    public static final int image_navigation_layout;
    public static final int label_editor_left_layout;
    public static final int label_editor_right_layout;
    public static final int list_board_section_title_layout = 2131427448;
    public static final int list_content_item_layout;
    public static final int list_content_left_image_view;
    public static final int list_content_mid_primary_2line;
    public static final int list_content_right_image_view;
    public static final int list_content_right_subtitle_arrow;
    /**
     * Among the list_content_ fields, only this one is a compile-time constant. The five before it
     * are set in the static block to 2131427449 through 2131427453, which leaves this one at the
     * next number.
     */
    public static final int list_content_right_switch = 2131427454;
    public static final int marquee_title_center_layout = 2131427458;
    public static final int menu_dialog;
    public static final int menu_dialog_list_item;
    public static final int menu_dialog_list_multi_item = 2131427461;
    public static final int menu_dialog_title_bar;
    public static final int menu_list_item = 2131427463;
    public static final int menu_popupwindow_layout;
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
    /**
     * These seven popup_menu_ fields take consecutive values 2131427486 to 2131427492 from the
     * static block. A caller reading any of them starts initialization of LayoutRes2 if it has not
     * yet run, and that assigns every other blank final here as well.
     */
    public static final int popup_menu_layout_for_bottom;
    public static final int popup_menu_layout_for_left;
    public static final int popup_menu_layout_for_right;
    public static final int popup_menu_layout_for_top;
    public static final int popup_menu_long_pressed_list_item;
    public static final int popup_menu_removable_list_item;
    public static final int popup_menu_standard_list_item;
    public static final int primary_title_layout = 2131427499;
    public static final int pwd_edit_text;
    public static final int quick_del_edit_text;
    public static final int quickbar_ex;
    public static final int remind_full_month_header = 2131427509;
    public static final int remind_month_by_week_list;
    public static final int remind_time_picker_1_day;
    public static final int revone_global_popupwindow = 2131427519;
    public static final int revone_global_popupwindow_dialog = 2131427520;
    public static final int revone_global_popupwindow_dialog_msg_layout = 2131427521;
    public static final int revone_menu_dialog;
    public static final int sb_editable_tab_bar;
    public static final int sb_switch_bar = 2131427524;
    public static final int sb_tab_bar;
    public static final int sb_tab_item = 2131427526;
    public static final int search_bar;
    public static final int search_option_listitem = 2131427528;
    public static final int search_option_popup = 2131427529;
    public static final int select_dialog_item_material = 2131427534;
    public static final int select_dialog_multichoice_material = 2131427535;
    public static final int select_dialog_singlechoice_material = 2131427536;
    public static final int separator_view_layout = 2131427537;
    public static final int smartisan_button_group_layout;
    public static final int smartisan_progress_dialog;
    public static final int smt_bottom_shadow_layout = 2131427544;
    public static final int smt_divider_layout = 2131427545;
    public static final int smt_top_shadow_layout = 2131427546;
    public static final int snackbar_with_btn_layout = 2131427547;
    public static final int snackbar_with_drawable_layout = 2131427548;
    public static final int support_simple_spinner_dropdown_item = 2131427556;
    /**
     * The surname_ fields mix both forms. The static block gives 2131427557, 2131427558,
     * 2131427560 and 2131427562, and inline declarations hold 2131427559 and 2131427561 between
     * them.
     */
    public static final int surname_flow_popup;
    public static final int surname_popup;
    public static final int surname_popup_item = 2131427559;
    public static final int surname_popup_item_ex;
    public static final int surname_second_popup = 2131427561;
    public static final int surname_second_popup_ex;
    public static final int title_layout = 2131427568;
    public static final int title_secondary_bar_shadow = 2131427569;
    /**
     * This is the highest value in the class. The field before it, title_secondary_bar_shadow,
     * holds 2131427569, so the ten numbers between them belong to no field here.
     */
    public static final int web_search_view_group = 2131427580;

    static {
        // Runs once during class initialization, before any blank final above can be read from
        // outside. It assigns all 48 of them in declaration order, and the JVM's
        // class-initialization locking makes the values visible to every thread that reads them
        // afterwards.
        abs_editor_layout = 2131427355;
        bhm_content_layout = 2131427367;
        bhm_header_view = 2131427368;
        bhm_item_view = 2131427369;
        bhm_list_header_separator = 2131427370;
        blank_view = 2131427371;
        calendar_view = 2131427375;
        // 2131427380 sits directly after custom_toast_layout's inline 2131427379 and before
        // date_picker_dialog's inline 2131427381.
        date_picker = 2131427380;
        date_picker_ex = 2131427382;
        date_picker_ex_dialog = 2131427383;
        date_time_picker_ex = 2131427386;
        edit_text = 2131427402;
        editor_left_label_layout = 2131427403;
        editor_right_icon_widget_layout = 2131427404;
        image_navigation_layout = 2131427440;
        label_editor_left_layout = 2131427446;
        label_editor_right_layout = 2131427447;
        list_content_item_layout = 2131427449;
        list_content_left_image_view = 2131427450;
        list_content_mid_primary_2line = 2131427451;
        list_content_right_image_view = 2131427452;
        list_content_right_subtitle_arrow = 2131427453;
        menu_dialog = 2131427459;
        menu_dialog_list_item = 2131427460;
        menu_dialog_title_bar = 2131427462;
        menu_popupwindow_layout = 2131427464;
        popup_menu_layout_for_bottom = 2131427486;
        popup_menu_layout_for_left = 2131427487;
        popup_menu_layout_for_right = 2131427488;
        popup_menu_layout_for_top = 2131427489;
        popup_menu_long_pressed_list_item = 2131427490;
        popup_menu_removable_list_item = 2131427491;
        popup_menu_standard_list_item = 2131427492;
        // pwd_edit_text and quick_del_edit_text get 2131427502 and 2131427503, above
        // primary_title_layout's inline 2131427499.
        pwd_edit_text = 2131427502;
        quick_del_edit_text = 2131427503;
        quickbar_ex = 2131427505;
        remind_month_by_week_list = 2131427511;
        remind_time_picker_1_day = 2131427512;
        revone_menu_dialog = 2131427522;
        sb_editable_tab_bar = 2131427523;
        sb_tab_bar = 2131427525;
        search_bar = 2131427527;
        smartisan_button_group_layout = 2131427542;
        smartisan_progress_dialog = 2131427543;
        surname_flow_popup = 2131427557;
        surname_popup = 2131427558;
        surname_popup_item_ex = 2131427560;
        // After this final assignment, surname_second_popup_ex holds 2131427562, one above the
        // inline surname_second_popup, and every blank final in the class is set.
        surname_second_popup_ex = 2131427562;
    }
}
