/*
 * Holds a flat table of named int constants and nothing else: 668 public static final fields, with
 * no methods and no instance state, so other code reads them as DimensionIds.name. The names run
 * in character-code order, with the upper-case SOCIALSHARING group ahead of every lower-case name,
 * and the values climb strictly in that same order from 2131099648 to 2131100412. Because the
 * climb is strict, no two fields share a value. Of the 765 integers in that range, 668 are used
 * and 97 are skipped. All but two fields get their value in their own declaration;
 * title_back_btn_max_width and title_place_holder_min_width are filled in by the static
 * initializer at the end, which runs once when the class is first initialized.
 */
package com.draberen.feedbackhelper;

/**
 * The class is final, so it cannot be subclassed and no subclass can hide these names. Each field
 * given a literal in its declaration is a compile-time constant, and the Java compiler copies that
 * number into every class that reads it. A changed value here therefore reaches those readers only
 * once they are recompiled as well. Such fields can also serve as switch case labels and
 * annotation arguments.
 */
public final class DimensionIds {
    /**
     * This is the lowest value in the table. The SOCIALSHARING entries that follow rise by exactly
     * one each, up to SOCIALSHARING_WidgetGroupPad at 2131099679, which is 31 above this one: 32
     * consecutive values with no gap. These numbers sit close to the int ceiling, so any sum of
     * two overflows. For example, 2131099648 + 2131099649 = 4262199297, which wraps to -32767999
     * as an int.
     */
    public static final int SOCIALSHARING_LabelWidgetPad = 2131099648;
    /**
     * Height comes before Width only because the fields are ordered by name, and 'H' sorts before
     * 'W'. The pair holds the adjacent values 2131099649 and 2131099650. Nothing in this class
     * links the two beyond their names and their neighbouring positions.
     */
    public static final int SOCIALSHARING_NotifyUploadProgress_ImgThumbHeight = 2131099649;
    public static final int SOCIALSHARING_NotifyUploadProgress_ImgThumbWidth = 2131099650;
    public static final int SOCIALSHARING_NotifyUploadProgress_MessageHeight = 2131099651;
    public static final int SOCIALSHARING_NotifyUploadProgress_PadBottom = 2131099652;
    public static final int SOCIALSHARING_NotifyUploadProgress_PadLeft = 2131099653;
    public static final int SOCIALSHARING_NotifyUploadProgress_PadRight = 2131099654;
    public static final int SOCIALSHARING_NotifyUploadProgress_PadTop = 2131099655;
    public static final int SOCIALSHARING_NotifyUploadProgress_ProgressHeight = 2131099656;
    public static final int SOCIALSHARING_OverlayText_PadBottom = 2131099657;
    public static final int SOCIALSHARING_PhotoPreviewSize = 2131099658;
    /**
     * ShareAlbum entries come before SharePhoto entries because 'A' (65) is below 'P' (80). Their
     * values keep rising through the change, 2131099659 here against 2131099664 for the first
     * SharePhoto field.
     */
    public static final int SOCIALSHARING_ShareAlbum_ImgPreviewHeight = 2131099659;
    public static final int SOCIALSHARING_ShareAlbum_ImgPreviewWidth = 2131099660;
    public static final int SOCIALSHARING_ShareAlbum_ImgPreview_PadLeft_l = 2131099661;
    public static final int SOCIALSHARING_ShareAlbum_ImgPreview_PadRight = 2131099662;
    public static final int SOCIALSHARING_ShareAlbum_ImgPreview_PadTop = 2131099663;
    public static final int SOCIALSHARING_SharePhoto_ImgPreviewHeight = 2131099664;
    public static final int SOCIALSHARING_SharePhoto_ImgPreviewWidth = 2131099665;
    public static final int SOCIALSHARING_SharePhoto_ImgPreview_PadLeft_l = 2131099666;
    public static final int SOCIALSHARING_SharePhoto_ImgPreview_PadTop = 2131099667;
    public static final int SOCIALSHARING_SharePhoto_PadBottom = 2131099668;
    public static final int SOCIALSHARING_SharePhoto_PadLeft = 2131099669;
    public static final int SOCIALSHARING_SharePhoto_PadRight = 2131099670;
    public static final int SOCIALSHARING_SharePhoto_PadTop = 2131099671;
    /**
     * This Share_ entry lands after every SharePhoto entry because the underscore (95) sorts above
     * 'P' (80) in character codes. Its value, 2131099672, is one above
     * SOCIALSHARING_SharePhoto_PadTop, so the one-step run goes on unbroken.
     */
    public static final int SOCIALSHARING_Share_ImgPreview_PadBottom = 2131099672;
    public static final int SOCIALSHARING_UploadErrorDlg_ImgHeight = 2131099673;
    public static final int SOCIALSHARING_UploadErrorDlg_ImgWidth = 2131099674;
    public static final int SOCIALSHARING_UploadErrorDlg_PadBottom = 2131099675;
    public static final int SOCIALSHARING_UploadErrorDlg_PadLeft = 2131099676;
    public static final int SOCIALSHARING_UploadErrorDlg_PadRight = 2131099677;
    public static final int SOCIALSHARING_UploadErrorDlg_PadTop = 2131099678;
    public static final int SOCIALSHARING_WidgetGroupPad = 2131099679;
    /**
     * The first lower-case name follows the last SOCIALSHARING name because 'a' (97) is above 'S'
     * (83). Its value, 2131099680, is exactly one above SOCIALSHARING_WidgetGroupPad, so the
     * switch from upper to lower case leaves no gap in the numbers.
     */
    public static final int abc_action_bar_content_inset_material = 2131099680;
    public static final int abc_action_bar_content_inset_with_nav = 2131099681;
    public static final int abc_action_bar_default_height_material = 2131099682;
    public static final int abc_action_bar_default_padding_end_material = 2131099683;
    public static final int abc_action_bar_default_padding_start_material = 2131099684;
    public static final int abc_action_bar_elevation_material = 2131099685;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131099686;
    public static final int abc_action_bar_overflow_padding_end_material = 2131099687;
    public static final int abc_action_bar_overflow_padding_start_material = 2131099688;
    public static final int abc_action_bar_progress_bar_size = 2131099689;
    public static final int abc_action_bar_stacked_max_height = 2131099690;
    public static final int abc_action_bar_stacked_tab_max_width = 2131099691;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099692;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131099693;
    public static final int abc_action_button_min_height_material = 2131099694;
    public static final int abc_action_button_min_width_material = 2131099695;
    public static final int abc_action_button_min_width_overflow_material = 2131099696;
    public static final int abc_alert_dialog_button_bar_height = 2131099697;
    public static final int abc_button_inset_horizontal_material = 2131099698;
    public static final int abc_button_inset_vertical_material = 2131099699;
    public static final int abc_button_padding_horizontal_material = 2131099700;
    public static final int abc_button_padding_vertical_material = 2131099701;
    public static final int abc_cascading_menus_min_smallest_width = 2131099702;
    public static final int abc_config_prefDialogWidth = 2131099703;
    public static final int abc_control_corner_material = 2131099704;
    public static final int abc_control_inset_material = 2131099705;
    public static final int abc_control_padding_material = 2131099706;
    public static final int abc_dialog_fixed_height_major = 2131099707;
    public static final int abc_dialog_fixed_height_minor = 2131099708;
    public static final int abc_dialog_fixed_width_major = 2131099709;
    public static final int abc_dialog_fixed_width_minor = 2131099710;
    /**
     * The value jumps from 2131099710 to 2131099713, so no field holds 2131099711 or 2131099712.
     * Looking up either number against this table finds no name.
     */
    public static final int abc_dialog_min_width_major = 2131099713;
    public static final int abc_dialog_min_width_minor = 2131099714;
    public static final int abc_dialog_padding_material = 2131099715;
    public static final int abc_dialog_padding_top_material = 2131099716;
    /**
     * The value 2131099717 is skipped between the padding-top entry at 2131099716 and this one at
     * 2131099718. A reverse map from value to name built over these fields has no entry for it.
     */
    public static final int abc_disabled_alpha_material_dark = 2131099718;
    public static final int abc_disabled_alpha_material_light = 2131099719;
    public static final int abc_dropdownitem_icon_width = 2131099720;
    public static final int abc_dropdownitem_text_padding_left = 2131099721;
    public static final int abc_dropdownitem_text_padding_right = 2131099722;
    public static final int abc_edit_text_inset_bottom_material = 2131099723;
    public static final int abc_edit_text_inset_horizontal_material = 2131099724;
    public static final int abc_edit_text_inset_top_material = 2131099725;
    public static final int abc_floating_window_z = 2131099726;
    public static final int abc_list_item_padding_horizontal_material = 2131099727;
    public static final int abc_panel_menu_list_width = 2131099728;
    public static final int abc_progress_bar_height_material = 2131099729;
    public static final int abc_search_view_preferred_height = 2131099730;
    public static final int abc_search_view_preferred_width = 2131099731;
    public static final int abc_seekbar_track_background_height_material = 2131099732;
    public static final int abc_seekbar_track_progress_height_material = 2131099733;
    public static final int abc_select_dialog_padding_start_material = 2131099734;
    public static final int abc_switch_padding = 2131099735;
    public static final int abc_text_size_body_1_material = 2131099736;
    public static final int abc_text_size_body_2_material = 2131099737;
    public static final int abc_text_size_button_material = 2131099738;
    public static final int abc_text_size_caption_material = 2131099739;
    public static final int abc_text_size_display_1_material = 2131099740;
    public static final int abc_text_size_display_2_material = 2131099741;
    public static final int abc_text_size_display_3_material = 2131099742;
    public static final int abc_text_size_display_4_material = 2131099743;
    public static final int abc_text_size_headline_material = 2131099744;
    public static final int abc_text_size_large_material = 2131099745;
    public static final int abc_text_size_medium_material = 2131099746;
    public static final int abc_text_size_menu_header_material = 2131099747;
    public static final int abc_text_size_menu_material = 2131099748;
    public static final int abc_text_size_small_material = 2131099749;
    public static final int abc_text_size_subhead_material = 2131099750;
    public static final int abc_text_size_subtitle_material_toolbar = 2131099751;
    public static final int abc_text_size_title_material = 2131099752;
    public static final int abc_text_size_title_material_toolbar = 2131099753;
    public static final int action_button_icon_inset_left = 2131099754;
    public static final int action_button_icon_inset_right = 2131099755;
    public static final int action_button_left_margin = 2131099756;
    /**
     * Four values, 2131099757 through 2131099760, are unused between action_button_left_margin at
     * 2131099756 and this entry at 2131099761. This is the widest gap so far.
     */
    public static final int allinone_dateview_layout_width = 2131099761;
    public static final int allinone_titilebar_height = 2131099762;
    public static final int arrow_translation_x = 2131099763;
    public static final int avatar_or_large_icon_height = 2131099764;
    /**
     * The value 2131099765 is skipped here: avatar_or_large_icon_height holds 2131099764 and this
     * entry holds 2131099766.
     */
    public static final int bar_and_bottom_sheet_extra_space = 2131099766;
    public static final int bar_divider_height = 2131099767;
    public static final int bar_margin_edge = 2131099768;
    public static final int bhm_header_view_left_margin = 2131099769;
    public static final int bhm_header_view_min_height = 2131099770;
    public static final int bhm_header_view_right_margin = 2131099771;
    public static final int bhm_header_view_text_size = 2131099772;
    public static final int bhm_item_view_icon_width = 2131099773;
    public static final int bhm_item_view_left_margin = 2131099774;
    public static final int bhm_item_view_min_height = 2131099775;
    public static final int bhm_item_view_progress_margin_right = 2131099776;
    public static final int bhm_item_view_progress_width = 2131099777;
    public static final int bhm_item_view_subtitle_margin_right = 2131099778;
    public static final int bhm_item_view_subtitle_max_width = 2131099779;
    public static final int bhm_item_view_subtitle_text_size = 2131099780;
    public static final int bhm_item_view_title_left_margin = 2131099781;
    public static final int bhm_item_view_title_right_margin = 2131099782;
    public static final int bhm_item_view_title_text_size = 2131099783;
    public static final int bhm_list_view_margin_top = 2131099784;
    public static final int bhm_list_view_shadow_height = 2131099785;
    public static final int bhm_list_view_title_max_width = 2131099786;
    public static final int bhm_list_view_title_max_width_subtitle_exists = 2131099787;
    public static final int bhm_title_bar_max_text_size = 2131099788;
    public static final int blank_view_vertical_margin = 2131099789;
    public static final int blankview_actionbtn_margintop = 2131099790;
    public static final int boom_meaning_offset_left_right = 2131099791;
    public static final int bottom_bar_shadow_height = 2131099792;
    public static final int bottom_meaning_margin_bottom = 2131099793;
    public static final int bottom_sheet_max_height = 2131099794;
    public static final int browser_menu_height = 2131099795;
    /**
     * The table steps from 2131099795 to 2131099798, leaving 2131099796 and 2131099797 unassigned.
     */
    public static final int bubble_or_board_titlebar_height = 2131099798;
    /**
     * One more value is skipped, 2131099799, so the two entries around it sit two apart rather
     * than one.
     */
    public static final int button_group_btn_gap = 2131099800;
    public static final int button_group_left_right_padding = 2131099801;
    public static final int button_tab_group_each_gap = 2131099802;
    public static final int calendar_popup_window_width = 2131099803;
    /**
     * The value 2131099804 is unused: calendar_popup_window_width holds 2131099803 and this entry
     * holds 2131099805.
     */
    public static final int cand_delete_view_height = 2131099805;
    public static final int cand_delete_view_width = 2131099806;
    public static final int cand_scrollview_padding = 2131099807;
    public static final int candidate_dialog_width = 2131099808;
    public static final int candidate_dialog_width_min = 2131099809;
    public static final int candidate_list_max_height = 2131099810;
    public static final int candidate_list_view_top_margin = 2131099811;
    public static final int candidate_normal_padding_left = 2131099812;
    public static final int candidate_punc_check_margin_right = 2131099813;
    public static final int candidate_single_word_padding_left = 2131099814;
    public static final int candidate_two_punc_padding_left = 2131099815;
    public static final int candidate_two_word_padding_left = 2131099816;
    /**
     * check_height and check_s_height have distinct values, 2131099817 and 2131099819, with
     * check_margin_left between them. The single s in the name moves the entry two places, because
     * names are ordered character by character and 'm' sorts before 's'.
     */
    public static final int check_height = 2131099817;
    public static final int check_margin_left = 2131099818;
    public static final int check_s_height = 2131099819;
    public static final int check_s_margin_left = 2131099820;
    public static final int check_s_width = 2131099821;
    public static final int check_width = 2131099822;
    public static final int chip_row_height_edit = 2131099823;
    public static final int chip_text_size = 2131099824;
    public static final int chips_large_height = 2131099825;
    public static final int chips_normal_height = 2131099826;
    public static final int choose_lock_pwd_easy_pwd_dot_icon_padding = 2131099827;
    public static final int choose_lock_pwd_fake_header_text_margin_top = 2131099828;
    public static final int choose_lock_pwd_header_text_margin_bottom = 2131099829;
    public static final int choose_lock_pwd_header_text_text_size = 2131099830;
    public static final int choose_lock_pwd_pin_entry_height = 2131099831;
    public static final int choose_lock_pwd_pin_entry_margin_top = 2131099832;
    public static final int choose_lock_pwd_pin_entry_text_size = 2131099833;
    public static final int choose_lock_pwd_pin_entry_width = 2131099834;
    public static final int choose_lock_pwd_pin_tip_margin_top = 2131099835;
    public static final int circle_progress_view_size = 2131099836;
    public static final int common_max_size = 2131099837;
    /**
     * Five values, 2131099838 through 2131099842, are skipped after common_max_size at 2131099837.
     * No field in this class resolves to any of them.
     */
    public static final int confirm_text_trans_y = 2131099843;
    public static final int confirm_zone_height = 2131099844;
    public static final int custom_edittext_height = 2131099845;
    public static final int custom_edittext_width = 2131099846;
    public static final int date_pick_title_textsize = 2131099847;
    public static final int date_picker_height = 2131099848;
    public static final int date_time_picker_height = 2131099849;
    public static final int default_circle_indicator_radius = 2131099850;
    /**
     * The values 2131099851 to 2131099853 are unassigned between default_circle_indicator_radius
     * at 2131099850 and this entry at 2131099854.
     */
    public static final int dialog_max_height = 2131099854;
    public static final int dialog_min_height = 2131099855;
    /**
     * This field has a name much like abc_disabled_alpha_material_dark but its own value:
     * 2131099856 here against 2131099718 there. Code that holds one of them must not expect it to
     * equal the other.
     */
    public static final int disabled_alpha_material_dark = 2131099856;
    public static final int disabled_alpha_material_light = 2131099857;
    public static final int dlg_custom_content_min_height = 2131099858;
    public static final int dlg_no_text_view_padding_left = 2131099859;
    public static final int dlg_no_text_view_padding_right = 2131099860;
    public static final int dlg_section_vertical_space = 2131099861;
    public static final int dlg_single_choice_height_has_summary = 2131099862;
    public static final int dlg_single_choice_height_no_summary = 2131099863;
    public static final int dlg_text_view_padding_left = 2131099864;
    public static final int dlg_text_view_padding_right = 2131099865;
    public static final int drag_background_padding = 2131099866;
    public static final int drag_card_arrow_point_offset = 2131099867;
    public static final int drag_card_padding_avatar = 2131099868;
    public static final int drag_file_icon_shadow_cover = 2131099869;
    public static final int drag_image_arrow_point_offset = 2131099870;
    public static final int drag_image_size = 2131099871;
    public static final int drag_layout_maxwidth = 2131099872;
    public static final int drag_layout_minwidth = 2131099873;
    public static final int drag_link_icon_padding = 2131099874;
    public static final int drag_list_item_height = 2131099875;
    public static final int drag_normal_arrow_point_offset = 2131099876;
    public static final int drag_text_size = 2131099877;
    public static final int drag_tip_translation = 2131099878;
    public static final int drag_touch_point_offset = 2131099879;
    public static final int edit_mode_base_width = 2131099880;
    public static final int edit_mode_min_width = 2131099881;
    public static final int edit_status_edit_text = 2131099882;
    public static final int edit_status_pad = 2131099883;
    public static final int edit_status_provider_area_1 = 2131099884;
    public static final int edit_status_provider_area_2 = 2131099885;
    public static final int edit_status_provider_area_3 = 2131099886;
    public static final int edit_status_provider_area_more = 2131099887;
    public static final int edit_status_status_height = 2131099888;
    public static final int edit_status_status_pad = 2131099889;
    public static final int edit_status_status_text = 2131099890;
    public static final int edit_status_status_width = 2131099891;
    public static final int edit_text_left_right_padding = 2131099892;
    public static final int editor_element_margin_left_right = 2131099893;
    public static final int editor_horizontal_margin = 2131099894;
    public static final int editor_horizontal_padding = 2131099895;
    public static final int editor_large_vertical_margin = 2131099896;
    public static final int editor_left_icon_container_height = 2131099897;
    public static final int editor_left_icon_container_width = 2131099898;
    public static final int editor_left_right_widget_min_height = 2131099899;
    public static final int editor_small_vertical_margin = 2131099900;
    public static final int editor_text_icon_horizontal_margin = 2131099901;
    public static final int english_word_base_width = 2131099902;
    /**
     * Six values, 2131099903 through 2131099908, are skipped after english_word_base_width at
     * 2131099902.
     */
    public static final int extra_small_text_size = 2131099909;
    public static final int feedback_account_info_text_size = 2131099910;
    public static final int feedback_edit_item_title_left_margin = 2131099911;
    public static final int feedback_edit_item_title_right_margin = 2131099912;
    public static final int feedback_edit_item_top_bottom_margin = 2131099913;
    public static final int feedback_register_edit_text_padding_left = 2131099914;
    public static final int feedback_register_email_edittext_width = 2131099915;
    public static final int feedback_start_button_margintop = 2131099916;
    public static final int feedback_start_text_size3 = 2131099917;
    public static final int feedback_title_bar_title_text_size = 2131099918;
    public static final int filter_tab_big_width = 2131099919;
    public static final int filter_tab_normal_width = 2131099920;
    public static final int filter_tab_special_width = 2131099921;
    public static final int filter_tab_with_drawable_width = 2131099922;
    /**
     * The value 2131099923 is skipped between filter_tab_with_drawable_width at 2131099922 and
     * this entry at 2131099924.
     */
    public static final int flexible_space = 2131099924;
    public static final int flexible_space_large = 2131099925;
    /**
     * Three values, 2131099926 to 2131099928, sit unused after flexible_space_large at 2131099925.
     */
    public static final int font_fit_min_size = 2131099929;
    public static final int foodisplay_point_x_offset = 2131099930;
    public static final int foodisplay_point_y_offset = 2131099931;
    public static final int foodisplay_x_offset = 2131099932;
    public static final int foodisplay_y_offset = 2131099933;
    /**
     * Another six-value gap appears here: 2131099934 through 2131099939 are unassigned after
     * foodisplay_y_offset at 2131099933.
     */
    public static final int fragment_report_text_size = 2131099940;
    public static final int fragment_report_title_size = 2131099941;
    public static final int fullmonthheader_layout_height = 2131099942;
    public static final int fullmonthheader_margin_left = 2131099943;
    public static final int fullmonthheader_margin_right = 2131099944;
    public static final int grid_bottom_padding = 2131099945;
    public static final int grid_item_height = 2131099946;
    /**
     * The values 2131099947 and 2131099948 are skipped after grid_item_height at 2131099946.
     */
    public static final int group_list_section_title_padding = 2131099949;
    /**
     * The value 2131099950 is skipped, so this entry is two above group_list_section_title_padding
     * instead of one.
     */
    public static final int hidden_list_action_icon_gap = 2131099951;
    public static final int hidden_list_action_left_right_padding = 2131099952;
    public static final int highlight_alpha_material_colored = 2131099953;
    public static final int highlight_alpha_material_dark = 2131099954;
    public static final int highlight_alpha_material_light = 2131099955;
    public static final int hint_alpha_material_dark = 2131099956;
    public static final int hint_alpha_material_light = 2131099957;
    public static final int hint_pressed_alpha_material_dark = 2131099958;
    public static final int hint_pressed_alpha_material_light = 2131099959;
    /**
     * The values 2131099960 and 2131099961 are unused between hint_pressed_alpha_material_light at
     * 2131099959 and this entry.
     */
    public static final int home_shortcut_preview_check_icon_margin_right = 2131099962;
    public static final int icon_banner_height = 2131099963;
    public static final int icon_banner_width = 2131099964;
    public static final int icon_margin_left = 2131099965;
    public static final int icon_size = 2131099966;
    public static final int indicator_min_height = 2131099967;
    public static final int input_editor_text_size = 2131099968;
    public static final int input_pwd_edittext_margin_left = 2131099969;
    public static final int input_pwd_edittext_margin_right = 2131099970;
    /**
     * Three values, 2131099971 through 2131099973, are skipped after
     * input_pwd_edittext_margin_right at 2131099970.
     */
    public static final int item_block_gap = 2131099974;
    public static final int item_blockwithtip_gap = 2131099975;
    /**
     * A second three-value gap follows close behind: 2131099976 to 2131099978 are unassigned after
     * item_blockwithtip_gap at 2131099975.
     */
    public static final int item_icon_right_margin = 2131099979;
    public static final int item_sub_title_size = 2131099980;
    public static final int item_text_mid_width_limit = 2131099981;
    /**
     * Four values, 2131099982 through 2131099985, are skipped after item_text_mid_width_limit at
     * 2131099981.
     */
    public static final int large_banner_height = 2131099986;
    public static final int large_banner_width = 2131099987;
    public static final int large_btn_or_tab_height = 2131099988;
    public static final int large_circle_indicator_radius = 2131099989;
    /**
     * The values 2131099990 and 2131099991 are unused between large_circle_indicator_radius at
     * 2131099989 and this entry.
     */
    public static final int large_space_alt_or_dialog_margin_height = 2131099992;
    public static final int large_space_or_checkbox_height = 2131099993;
    public static final int large_text_size = 2131099994;
    public static final int left_icon_area_width = 2131099995;
    public static final int letters_bar_dot_x_offset = 2131099996;
    public static final int letters_bar_dot_y_offset = 2131099997;
    public static final int letters_bar_embed = 2131099998;
    public static final int letters_bar_highlight_icon_x = 2131099999;
    /**
     * Here the value moves from 2131099999 to 2131100000. Many decimal digits change, but it is a
     * normal step of one, and the run from letters_bar_dot_x_offset onward stays unbroken.
     */
    public static final int letters_bar_highlight_icon_y = 2131100000;
    public static final int letters_bar_letter_font_size = 2131100001;
    public static final int letters_bar_letter_font_x_offset = 2131100002;
    public static final int letters_bar_letter_locale_font_size = 2131100003;
    public static final int letters_bar_letter_y_gap = 2131100004;
    public static final int letters_bar_single_letter_min_height = 2131100005;
    public static final int letters_bar_symbol_x = 2131100006;
    public static final int letters_bar_symbol_y = 2131100007;
    public static final int letters_bar_width = 2131100008;
    public static final int list_divider_1 = 2131100009;
    public static final int list_divider_2 = 2131100010;
    public static final int list_divider_height = 2131100011;
    public static final int list_item_bg_corner = 2131100012;
    public static final int list_item_bg_divider_height = 2131100013;
    public static final int list_item_height = 2131100014;
    /**
     * The value 2131100015 is skipped: list_item_height holds 2131100014 and this entry holds
     * 2131100016.
     */
    public static final int list_item_left_right_margin = 2131100016;
    public static final int list_item_min_height = 2131100017;
    public static final int list_item_pressed_stroke_width = 2131100018;
    /**
     * The values 2131100019 and 2131100020 are unassigned after list_item_pressed_stroke_width at
     * 2131100018.
     */
    public static final int list_item_vertical_gap = 2131100021;
    public static final int list_right_text_right_padding = 2131100022;
    public static final int list_section_header_padding_left = 2131100023;
    public static final int list_section_title_height = 2131100024;
    public static final int list_section_title_text_size = 2131100025;
    /**
     * The values 2131100026 and 2131100027 are skipped after list_section_title_text_size at
     * 2131100025.
     */
    public static final int lock_screen_mode_item_check_right_margin = 2131100028;
    public static final int lock_screen_wallpaper_grid_column_width = 2131100029;
    public static final int lock_screen_wallpaper_grid_padding_bottom = 2131100030;
    public static final int lock_screen_wallpaper_grid_padding_left = 2131100031;
    public static final int lock_screen_wallpaper_grid_padding_right = 2131100032;
    public static final int lock_screen_wallpaper_grid_padding_top = 2131100033;
    public static final int lock_screen_wallpaper_grid_space = 2131100034;
    /**
     * The value 2131100035 is unused between lock_screen_wallpaper_grid_space at 2131100034 and
     * this entry at 2131100036.
     */
    public static final int long_banner_height = 2131100036;
    public static final int long_banner_width = 2131100037;
    public static final int marquee_subtitle_margin_top = 2131100038;
    public static final int marquee_title_margin_top = 2131100039;
    public static final int medium_banner_height = 2131100040;
    public static final int medium_banner_width = 2131100041;
    public static final int medium_space_height = 2131100042;
    public static final int medium_text_size = 2131100043;
    public static final int meduim_icon_or_chip_height = 2131100044;
    public static final int meduim_space_alt_height = 2131100045;
    public static final int menu_dialog_btn_margin_edge = 2131100046;
    public static final int menu_dialog_btn_margin_view = 2131100047;
    public static final int menu_dialog_horizontal_distance = 2131100048;
    public static final int menu_dialog_item_text_min_size = 2131100049;
    public static final int menu_dialog_item_text_size = 2131100050;
    public static final int menu_dialog_multi_list_height = 2131100051;
    public static final int menu_list_height = 2131100052;
    public static final int menu_panel_bg_arrow_height = 2131100053;
    public static final int menu_panel_bg_arrow_width = 2131100054;
    public static final int menu_panel_bg_min_distance = 2131100055;
    public static final int menu_panel_bg_round_corner_radius = 2131100056;
    public static final int message_field_margin_top_bottom = 2131100057;
    public static final int message_field_right_emoji_padding = 2131100058;
    public static final int mid_container_margin = 2131100059;
    public static final int mid_container_summary_margin = 2131100060;
    public static final int mid_container_top_bottom_padding = 2131100061;
    public static final int mix_bottom_bar_action_height = 2131100062;
    public static final int mix_bottom_bar_action_width = 2131100063;
    public static final int mix_bottom_bar_padding = 2131100064;
    public static final int monthbyweek_border_width = 2131100065;
    public static final int monthbyweek_h = 2131100066;
    public static final int monthbyweek_v = 2131100067;
    public static final int monthweek_grid_bg_interval_width = 2131100068;
    public static final int monthweek_item_height = 2131100069;
    public static final int monthweek_item_single_height = 2131100070;
    public static final int monthweek_item_width = 2131100071;
    public static final int monthweek_relative_month_num = 2131100072;
    public static final int monthweek_relative_week_en_num = 2131100073;
    /**
     * Five values, 2131100074 through 2131100078, are skipped after monthweek_relative_week_en_num
     * at 2131100073.
     */
    public static final int multi_menu_dialog_list_height = 2131100079;
    public static final int name_avatar_font_offset_left = 2131100080;
    public static final int name_avatar_font_offset_top = 2131100081;
    public static final int name_avatar_font_size = 2131100082;
    public static final int national_flags_margin_left = 2131100083;
    public static final int nav_item_content_text_size = 2131100084;
    public static final int nav_item_sub_content_text_size = 2131100085;
    public static final int nav_list_expandable_offset = 2131100086;
    public static final int nav_list_header_height = 2131100087;
    public static final int nav_list_header_padding_top = 2131100088;
    public static final int nav_list_header_text_size = 2131100089;
    public static final int nav_list_item_height = 2131100090;
    public static final int no_network_refresh_btn_width = 2131100091;
    public static final int no_network_refresh_title_size = 2131100092;
    public static final int no_network_text_bottom = 2131100093;
    public static final int no_network_text_top = 2131100094;
    public static final int no_year_picker_text_size = 2131100095;
    public static final int no_year_picker_text_size_highlight = 2131100096;
    public static final int normal_button_max_width = 2131100097;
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
    public static final int number_picker_large_line_gap = 2131100113;
    public static final int number_picker_normal_line_gap = 2131100114;
    public static final int number_picker_small_line_gap = 2131100115;
    public static final int number_picker_text_padding = 2131100116;
    public static final int pinned_cover_height = 2131100117;
    public static final int pinned_cover_left = 2131100118;
    public static final int pinned_cover_top = 2131100119;
    public static final int pinned_cover_width = 2131100120;
    public static final int pinned_del_height = 2131100121;
    public static final int pinned_del_top = 2131100122;
    public static final int pinned_del_width = 2131100123;
    public static final int pinned_height = 2131100124;
    public static final int pinned_left = 2131100125;
    public static final int pinned_top = 2131100126;
    public static final int pinned_width = 2131100127;
    public static final int popup_arrow_horrizontal_offset = 2131100128;
    public static final int popup_arrow_horrizontal_offset_far = 2131100129;
    public static final int popup_arrow_horrizontal_offset_near = 2131100130;
    public static final int popup_bg_left_right_shadow_width = 2131100131;
    public static final int popup_bg_top_bottom_shadow_height = 2131100132;
    public static final int popup_grid_menu_default_width = 2131100133;
    public static final int popup_grid_menu_margin = 2131100134;
    public static final int popup_list_menu_default_width = 2131100135;
    public static final int popup_list_menu_item_height = 2131100136;
    public static final int popup_list_menu_long_press_width = 2131100137;
    public static final int popup_list_menu_padding_vertical = 2131100138;
    public static final int popup_list_menu_title_height = 2131100139;
    public static final int popup_list_title_left_margin = 2131100140;
    public static final int popup_vertical_offset = 2131100141;
    public static final int preview_check_icon_margin_top = 2131100142;
    public static final int preview_widget_icon_margin_top = 2131100143;
    public static final int preview_widget_title_margin_top = 2131100144;
    public static final int primary_text_size = 2131100145;
    public static final int primary_text_size_alt = 2131100146;
    public static final int quaternary_text_size = 2131100147;
    public static final int quickbar_divider_height = 2131100148;
    public static final int quickbar_ex_grid_cell_height = 2131100149;
    public static final int quickbar_ex_grid_column_width = 2131100150;
    public static final int quickbar_ex_width = 2131100151;
    public static final int quickbar_font_size = 2131100152;
    public static final int quickbar_font_x = 2131100153;
    public static final int quickbar_font_y = 2131100154;
    public static final int quickbar_grid_view_margin_left = 2131100155;
    public static final int quickbar_highlight_x = 2131100156;
    public static final int quickbar_highlight_y = 2131100157;
    public static final int quickbar_iconme_x = 2131100158;
    public static final int quickbar_iconme_y = 2131100159;
    public static final int quickbar_single_item_height = 2131100160;
    public static final int quickbar_width = 2131100161;
    public static final int quickbar_x = 2131100162;
    public static final int quickbartable_width = 2131100163;
    public static final int radio_group_width_2tabs = 2131100164;
    public static final int radio_group_width_3tabs = 2131100165;
    public static final int recent_call_padding = 2131100166;
    public static final int recent_call_padding_left = 2131100167;
    /**
     * The values 2131100168 and 2131100169 are unassigned between recent_call_padding_left at
     * 2131100167 and this entry at 2131100170.
     */
    public static final int relogin_account_info_text_size = 2131100170;
    public static final int relogin_account_verification_margin_top = 2131100171;
    public static final int relogin_account_verification_padding_left = 2131100172;
    public static final int relogin_bottom_layout_margin_top = 2131100173;
    public static final int relogin_notice_margin_bottom = 2131100174;
    public static final int relogin_notice_margin_left = 2131100175;
    public static final int relogin_notice_margin_right = 2131100176;
    public static final int relogin_notice_margin_top = 2131100177;
    public static final int relogin_notice_text_size = 2131100178;
    public static final int relogin_refresh_margin_right = 2131100179;
    public static final int relogin_verification_code_icon_height = 2131100180;
    public static final int relogin_verification_code_icon_width = 2131100181;
    public static final int remind_bubble_content_horizontal_padding = 2131100182;
    public static final int remind_bubble_content_vertical_padding = 2131100183;
    public static final int remind_bubble_share_content_horizontal_padding = 2131100184;
    public static final int remind_bubble_speech_button_size = 2131100185;
    public static final int remind_bubble_wave_height = 2131100186;
    public static final int remind_dialog_general_margin = 2131100187;
    public static final int remind_fake_bubble_margin_left_share = 2131100188;
    public static final int remind_line_padding = 2131100189;
    public static final int remind_picker_height = 2131100190;
    public static final int remind_title_text_size = 2131100191;
    /**
     * This field's name extends allinone_dateview_layout_width, but it has its own value:
     * 2131100192 here against 2131099761 there. Because names sort character by character, the
     * prefix places it far down the list.
     */
    public static final int reminder_allinone_dateview_layout_width = 2131100192;
    public static final int report_item_top_bottom_margin = 2131100193;
    public static final int resolver_cancel_btn_max_text_size = 2131100194;
    public static final int resolver_tip_locale_max_text_size = 2131100195;
    public static final int resolver_title_max_text_size = 2131100196;
    public static final int revone_arrow_default_margin = 2131100197;
    public static final int revone_arrow_height = 2131100198;
    public static final int revone_arrow_width = 2131100199;
    public static final int revone_dialog_confirm_text_size = 2131100200;
    public static final int revone_dialog_vp_margin_vertical = 2131100201;
    public static final int revone_dialog_width = 2131100202;
    public static final int revone_global_popupwindow_dialog_height = 2131100203;
    public static final int revone_global_popupwindow_width = 2131100204;
    public static final int revone_grid_text_max_width = 2131100205;
    public static final int revone_keyguard_lock_pattern_line_width = 2131100206;
    public static final int revone_keyguard_patternview_circle_size = 2131100207;
    public static final int revone_keyguard_patternview_grid_size = 2131100208;
    public static final int revone_keyguard_patternview_node_x_offset = 2131100209;
    public static final int revone_keyguard_patternview_node_y_offset = 2131100210;
    public static final int revone_keyguard_patternview_path_x_offset = 2131100211;
    public static final int revone_keyguard_patternview_path_y_offset = 2131100212;
    public static final int revone_popup_window_shadow_radius = 2131100213;
    public static final int revone_popupwindow_dialog_button_height = 2131100214;
    public static final int revone_popupwindow_dialog_title_height = 2131100215;
    public static final int revone_resolver_dialog_confirm_btn_text_size = 2131100216;
    public static final int revone_resolver_dialog_drag_tip_height = 2131100217;
    public static final int revone_resolver_dialog_float_view_size = 2131100218;
    public static final int revone_resolver_dialog_margin_vertical = 2131100219;
    public static final int revone_scrollview_default_max_height = 2131100220;
    public static final int revone_smartisan_list_popup_menu_top_bottom_margin = 2131100221;
    public static final int right_container_margin = 2131100222;
    /**
     * The values 2131100223 and 2131100224 are skipped after right_container_margin at 2131100222.
     */
    public static final int samrtisan_button_fixed_height = 2131100225;
    public static final int sb_editable_bar_title_max_width = 2131100226;
    public static final int sb_editable_button_max_width = 2131100227;
    public static final int sb_tab_bar_top_padding = 2131100228;
    public static final int sb_text_size_better = 2131100229;
    public static final int search_bar_anim_distance = 2131100230;
    public static final int search_bar_input_editor_text_size = 2131100231;
    public static final int search_bar_margin_each = 2131100232;
    public static final int search_bar_margin_search_view = 2131100233;
    public static final int search_bar_right_margin_to_cancel = 2131100234;
    public static final int search_popup_height = 2131100235;
    public static final int search_popup_width = 2131100236;
    public static final int search_webview_vertical_margin = 2131100237;
    /**
     * Three values, 2131100238 through 2131100240, are unused after search_webview_vertical_margin
     * at 2131100237.
     */
    public static final int secondary_bar_height = 2131100241;
    public static final int secondary_text_size = 2131100242;
    public static final int sectormenu_icon_diameter = 2131100243;
    public static final int sectormenu_icon_width_height = 2131100244;
    public static final int sectormenu_radius = 2131100245;
    public static final int semi_large_space_alt_or_small_icon_height = 2131100246;
    public static final int semi_large_space_height = 2131100247;
    public static final int semi_large_text_size = 2131100248;
    public static final int semi_small_text_size = 2131100249;
    public static final int sensor_settings_item_sub_title_size = 2131100250;
    public static final int setting_item_icon_width = 2131100251;
    public static final int setting_item_text_badge_subtitle_margin = 2131100252;
    /**
     * The value 2131100253 is skipped, so the two setting_item_text entries on either side of it
     * are two apart.
     */
    public static final int setting_item_text_subtitle_margin_left = 2131100254;
    public static final int setting_item_title_max_width_def = 2131100255;
    public static final int setting_item_title_max_width_with_subtitle = 2131100256;
    public static final int settings_item_arrow_width = 2131100257;
    public static final int settings_item_grid_left_margin = 2131100258;
    public static final int settings_item_grid_scale = 2131100259;
    public static final int settings_item_icon_left_margin = 2131100260;
    public static final int settings_item_icon_right_margin = 2131100261;
    public static final int settings_item_preview_image_margin_top = 2131100262;
    public static final int settings_item_right_arrow_margin = 2131100263;
    public static final int settings_item_right_widget_margin = 2131100264;
    public static final int settings_item_sub_title_size = 2131100265;
    public static final int settings_item_tips_text_size = 2131100266;
    public static final int settings_item_title_left_margin = 2131100267;
    public static final int settings_item_title_left_margin_with_grid = 2131100268;
    public static final int settings_item_title_right_margin = 2131100269;
    public static final int settings_item_title_right_margin_without_subtitle = 2131100270;
    public static final int settings_item_title_size = 2131100271;
    public static final int settings_list_item_gap_right = 2131100272;
    public static final int settings_list_item_icon_margin_right = 2131100273;
    public static final int setup_basic_edit_margin_right = 2131100274;
    public static final int setup_basic_text_margin_left = 2131100275;
    public static final int setup_basic_text_width = 2131100276;
    public static final int setup_type_text_margin_left = 2131100277;
    public static final int setup_type_text_margin_right = 2131100278;
    public static final int setup_type_text_margin_top = 2131100279;
    public static final int shadow_button_bg_shadow_left_gap = 2131100280;
    public static final int shadow_button_bg_shadow_top_gap = 2131100281;
    public static final int shadow_button_text_max_width = 2131100282;
    /**
     * The value 2131100283 is unassigned between shadow_button_text_max_width at 2131100282 and
     * this entry at 2131100284.
     */
    public static final int sidebar_height = 2131100284;
    public static final int sidebar_width = 2131100285;
    public static final int sidekey_shortcut_preview_check_icon_margin_right = 2131100286;
    /**
     * The values 2131100287 and 2131100288 are skipped after
     * sidekey_shortcut_preview_check_icon_margin_right at 2131100286.
     */
    public static final int small_banner_height = 2131100289;
    public static final int small_banner_width = 2131100290;
    public static final int small_blank_image_size = 2131100291;
    public static final int small_btn_or_section_titlebar_height = 2131100292;
    public static final int small_long_banner_height = 2131100293;
    public static final int small_long_banner_width = 2131100294;
    public static final int small_space_alt_height = 2131100295;
    public static final int small_space_height = 2131100296;
    public static final int small_text_size = 2131100297;
    public static final int smartisan_bottom_bar_align_edge_width = 2131100298;
    public static final int smartisan_bottom_bar_drawablePadding = 2131100299;
    public static final int smartisan_bottom_bar_height = 2131100300;
    public static final int smartisan_bottom_bar_height_only_icon = 2131100301;
    public static final int smartisan_bottom_bar_icon_max_height = 2131100302;
    public static final int smartisan_bottom_bar_item_width = 2131100303;
    public static final int smartisan_bottom_bar_name_big_size = 2131100304;
    public static final int smartisan_bottom_bar_name_size = 2131100305;
    public static final int smartisan_bottom_bar_paddingTop = 2131100306;
    public static final int smartisan_button_fixed_width = 2131100307;
    public static final int smartisan_button_icon_area_height = 2131100308;
    public static final int smartisan_button_icon_area_width = 2131100309;
    public static final int smartisan_button_limit_max_width = 2131100310;
    public static final int smartisan_button_limit_min_width = 2131100311;
    public static final int smartisan_datepicker_divider_width = 2131100312;
    public static final int smartisan_numberpicker_hightlight_suffix_font_size = 2131100313;
    public static final int smartisan_numberpicker_hightlight_suffix_margin = 2131100314;
    public static final int smartisan_quickbar_grid_item_space = 2131100315;
    public static final int smartisan_quickbar_letterbar_margin = 2131100316;
    public static final int smartisan_quickbar_min_distance = 2131100317;
    public static final int smartisan_quickbarex_gridview_font_size = 2131100318;
    public static final int smartisan_range_title_size = 2131100319;
    public static final int smartisan_small_blank_spacing_width = 2131100320;
    public static final int smartisan_spinner_small_icon_width = 2131100321;
    public static final int smartisan_spinner_view_text_width = 2131100322;
    public static final int smartisan_switch_bar_drawablePadding = 2131100323;
    public static final int smartisan_switch_bar_top_drawablePadding = 2131100324;
    public static final int smartisan_switch_bar_top_icon_padding = 2131100325;
    public static final int smartisan_switch_bar_top_rg_padding = 2131100326;
    public static final int smartisan_tabswitch_tabbar_height = 2131100327;
    public static final int smartisan_title_bar_height = 2131100328;
    public static final int standard_icon_size = 2131100329;
    public static final int standard_reading_text_size = 2131100330;
    public static final int sub_title_max_width = 2131100331;
    public static final int surname_arrow_offset_x = 2131100332;
    public static final int swipe_horizontal_offset = 2131100333;
    public static final int switch_info_btn_occupy_width_with_margin = 2131100334;
    public static final int switch_item_icon_scale = 2131100335;
    public static final int switch_item_margin_left = 2131100336;
    public static final int switch_margin_bottom = 2131100337;
    public static final int switch_margin_top = 2131100338;
    public static final int switch_padding_left = 2131100339;
    public static final int switch_padding_right = 2131100340;
    public static final int switch_title_margin_left = 2131100341;
    public static final int switch_title_max_width = 2131100342;
    public static final int switch_title_size = 2131100343;
    public static final int switch_widget_occupy_width_with_margin = 2131100344;
    /**
     * The value 2131100345 is unused between switch_widget_occupy_width_with_margin at 2131100344
     * and this entry at 2131100346.
     */
    public static final int tab_height = 2131100346;
    public static final int tablet_bottombar_height = 2131100347;
    public static final int tablet_divider_line_width = 2131100348;
    public static final int tablet_first_column_width = 2131100349;
    public static final int tablet_layout_min_height = 2131100350;
    public static final int tablet_layout_min_width = 2131100351;
    public static final int tablet_second_column_width = 2131100352;
    public static final int tablet_setting_btn_height = 2131100353;
    public static final int tablet_setting_btn_width = 2131100354;
    public static final int tablet_titlebar_btn_textsize = 2131100355;
    public static final int tablet_titlebar_height = 2131100356;
    public static final int tertiary_text_size = 2131100357;
    public static final int tertiary_text_size_alt = 2131100358;
    /**
     * The value 2131100359 is skipped after tertiary_text_size_alt at 2131100358.
     */
    public static final int text_max_length_landscape = 2131100360;
    public static final int text_max_length_portrait = 2131100361;
    public static final int text_size_month_number = 2131100362;
    public static final int time_picker_button_size = 2131100363;
    public static final int time_picker_divider_line = 2131100364;
    public static final int time_picker_height = 2131100365;
    public static final int time_picker_margin_left = 2131100366;
    public static final int time_picker_margin_right = 2131100367;
    public static final int time_picker_text_size = 2131100368;
    public static final int time_picker_text_size_hight = 2131100369;
    public static final int time_picker_width = 2131100370;
    public static final int tips_max_width = 2131100371;
    /**
     * This field is declared without a value, so Java's definite-assignment rule requires the
     * static block below to assign it exactly once before initialization ends. Because its
     * declaration has no constant expression, it is not a compile-time constant. Readers fetch it
     * from this class at run time instead of inlining it, reading it triggers class
     * initialization, and it cannot serve as a switch case label.
     */
    public static final int title_back_btn_max_width;
    /**
     * At 2131100373 this entry sits one above the 2131100372 that the static block gives
     * title_back_btn_max_width. The strict rise in name order therefore holds across the blank
     * declaration just above.
     */
    public static final int title_bar_btn_text_size = 2131100373;
    public static final int title_bar_center_limite = 2131100374;
    public static final int title_bar_h = 2131100375;
    /**
     * The values 2131100376 and 2131100377 are skipped after title_bar_h at 2131100375.
     */
    public static final int title_bar_margin_view = 2131100378;
    public static final int title_bar_shadow_height = 2131100379;
    public static final int title_bar_title_size = 2131100380;
    public static final int title_bar_title_text_size = 2131100381;
    /**
     * This is the second blank final, assigned 2131100383 in the static block. That leaves
     * 2131100382 unused, since title_bar_title_text_size holds 2131100381. Like
     * title_back_btn_max_width, it is read at run time rather than copied into callers.
     */
    public static final int title_place_holder_min_width;
    public static final int title_total_margin_left = 2131100384;
    /**
     * titlebar_height sorts after every title_ name because the underscore (95) is below 'b' (98).
     * Its value, 2131100386, skips 2131100385 after title_total_margin_left.
     */
    public static final int titlebar_height = 2131100386;
    /**
     * The value 2131100387 is skipped, leaving toast_y_offset two above titlebar_height.
     */
    public static final int toast_y_offset = 2131100388;
    public static final int today_text_size_month_number = 2131100389;
    /**
     * This is the widest gap in the table: eleven values, 2131100390 through 2131100400, are
     * unused between today_text_size_month_number at 2131100389 and this entry at 2131100401.
     */
    public static final int ultra_small_text_size = 2131100401;
    /**
     * Four values, 2131100402 through 2131100405, are skipped after ultra_small_text_size.
     */
    public static final int view_pager_margin_left = 2131100406;
    public static final int view_pager_margin_top = 2131100407;
    public static final int voice_popup_select_button_w = 2131100408;
    public static final int web_search_browser_icon_size = 2131100409;
    public static final int web_search_load_progress_size = 2131100410;
    public static final int web_search_type_button_height = 2131100411;
    /**
     * This is the highest value in the table, 2131100412, which leaves 16383235 below
     * Integer.MAX_VALUE (2147483647). From here the names run out with no further gaps between
     * view_pager_margin_left and this entry.
     */
    public static final int web_search_type_button_width = 2131100412;

    static {
        // The assignment happens once, when the class is initialized. The value 2131100372 falls
        // between tips_max_width at 2131100371 and title_bar_btn_text_size at 2131100373, so the
        // run stays unbroken even though this field gets its value here and not in its
        // declaration.
        title_back_btn_max_width = 2131100372;
        // The static initializer also sets 2131100383, one below title_total_margin_left at
        // 2131100384. A second assignment to either field anywhere would be rejected at compile
        // time, because both are final.
        title_place_holder_min_width = 2131100383;
    }
}
