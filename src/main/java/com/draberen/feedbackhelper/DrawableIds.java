/*
 * Holds 845 named int constants whose values rise strictly with declaration order, from 2131165184
 * at the top to 2131166338 at the bottom, so other code can refer to each number by name rather
 * than by literal. There are no methods and no mutable state. 837 fields are compile-time
 * constants set where they are declared, and 8 are blank finals set once in the static initializer
 * at the end. The two kinds reach callers differently: a compile-time constant is copied into each
 * caller's compiled code, while a blank final is read from this class at run time and triggers its
 * initialization on first use.
 */
package com.draberen.feedbackhelper;

/**
 * Declared final so no subclass can add or shadow fields, and every member is static, so callers
 * write DrawableIds.name and no instance ever carries state. Nothing here checks that values are
 * distinct; the shown values are all distinct because each is larger than the one declared before
 * it, and any edit should keep that property.
 */
public final class DrawableIds {
    /**
     * A compile-time constant such as this one is copied into the compiled code of each class that
     * uses it, so changing a value here has no effect on already compiled callers until they are
     * recompiled too. Lines through abc_vector_test hold 83 consecutive values, 2131165184 to
     * 2131165266, so the field k places after this one (k counted from 0) equals 2131165184 + k;
     * for abc_btn_check_material, k = 3 gives 2131165187.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
    public static final int abc_action_bar_item_background_material = 2131165185;
    public static final int abc_btn_borderless_material = 2131165186;
    public static final int abc_btn_check_material = 2131165187;
    /**
     * Numeric suffixes in names do not map to value offsets: the _000 and _015 variants are
     * 2131165188 and 2131165189, one apart rather than fifteen, so code must not derive a value
     * from a suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165188;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165189;
    public static final int abc_btn_colored_material = 2131165190;
    public static final int abc_btn_default_mtrl_shape = 2131165191;
    public static final int abc_btn_radio_material = 2131165192;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165193;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165194;
    /**
     * The _00001 and _00012 variants are adjacent, 2131165195 and 2131165196, which again shows
     * the suffix numbers carry no arithmetic relation to the values.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165195;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165196;
    public static final int abc_cab_background_internal_bg = 2131165197;
    public static final int abc_cab_background_top_material = 2131165198;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165199;
    public static final int abc_control_background_material = 2131165200;
    public static final int abc_dialog_material_background = 2131165201;
    public static final int abc_edit_text_material = 2131165202;
    public static final int abc_ic_ab_back_material = 2131165203;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165204;
    public static final int abc_ic_clear_material = 2131165205;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165206;
    public static final int abc_ic_go_search_api_material = 2131165207;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165208;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165209;
    public static final int abc_ic_menu_overflow_material = 2131165210;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165211;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165212;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165213;
    public static final int abc_ic_search_api_material = 2131165214;
    /**
     * The three star sizes take 2131165215 to 2131165217 and the three half-star sizes follow in
     * the same size order, so for these six fields the half variant is the full variant plus 3;
     * for 36dp, 2131165216 + 3 = 2131165219.
     */
    public static final int abc_ic_star_black_16dp = 2131165215;
    public static final int abc_ic_star_black_36dp = 2131165216;
    public static final int abc_ic_star_black_48dp = 2131165217;
    public static final int abc_ic_star_half_black_16dp = 2131165218;
    public static final int abc_ic_star_half_black_36dp = 2131165219;
    public static final int abc_ic_star_half_black_48dp = 2131165220;
    public static final int abc_ic_voice_search_api_material = 2131165221;
    public static final int abc_item_background_holo_dark = 2131165222;
    public static final int abc_item_background_holo_light = 2131165223;
    public static final int abc_list_divider_mtrl_alpha = 2131165224;
    public static final int abc_list_focused_holo = 2131165225;
    public static final int abc_list_longpressed_holo = 2131165226;
    public static final int abc_list_pressed_holo_dark = 2131165227;
    public static final int abc_list_pressed_holo_light = 2131165228;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165229;
    public static final int abc_list_selector_background_transition_holo_light = 2131165230;
    public static final int abc_list_selector_disabled_holo_dark = 2131165231;
    public static final int abc_list_selector_disabled_holo_light = 2131165232;
    public static final int abc_list_selector_holo_dark = 2131165233;
    public static final int abc_list_selector_holo_light = 2131165234;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165235;
    public static final int abc_popup_background_mtrl_mult = 2131165236;
    public static final int abc_ratingbar_indicator_material = 2131165237;
    public static final int abc_ratingbar_material = 2131165238;
    public static final int abc_ratingbar_small_material = 2131165239;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165240;
    /**
     * As with the check and radio variants above, the _000 and _005 suffixes here sit on adjacent
     * values, 2131165241 and 2131165242.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165241;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165242;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165244;
    public static final int abc_seekbar_thumb_material = 2131165245;
    public static final int abc_seekbar_tick_mark_material = 2131165246;
    public static final int abc_seekbar_track_material = 2131165247;
    public static final int abc_spinner_mtrl_am_alpha = 2131165248;
    public static final int abc_spinner_textfield_background_material = 2131165249;
    public static final int abc_switch_thumb_material = 2131165250;
    public static final int abc_switch_track_mtrl_alpha = 2131165251;
    public static final int abc_tab_indicator_material = 2131165252;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165253;
    public static final int abc_text_cursor_material = 2131165254;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165255;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165256;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165257;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165258;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165259;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165260;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165261;
    public static final int abc_textfield_default_mtrl_alpha = 2131165262;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_material = 2131165265;
    public static final int abc_vector_test = 2131165266;
    /**
     * The sequence jumps from 2131165266 to 2131165269 here, so no field in this class holds
     * 2131165267 or 2131165268. Jumps like this recur throughout, which means a field's position
     * in the declaration list can be turned into its value only inside one unbroken run, never
     * across a jump.
     */
    public static final int action_menu_grid_bg = 2131165269;
    public static final int action_menu_grid_bg_pressed = 2131165270;
    /**
     * These three take 2131165277, 2131165278 and 2131165279, in disabled, normal, pressed order.
     * The same pattern, normal = disabled + 1 and pressed = disabled + 2, holds for the
     * arrow_round_s_btn_, back_btn_ and delete_btn_ trios, but not for every trio in the class.
     */
    public static final int add_round_s_btn_disabled = 2131165277;
    public static final int add_round_s_btn_normal = 2131165278;
    public static final int add_round_s_btn_pressed = 2131165279;
    /**
     * arrow_icon stands alone at 2131165283, with a jump of 4 from the previous field and the next
     * trio starting right after it at 2131165284.
     */
    public static final int arrow_icon = 2131165283;
    public static final int arrow_round_s_btn_disabled = 2131165284;
    public static final int arrow_round_s_btn_normal = 2131165285;
    public static final int arrow_round_s_btn_pressed = 2131165286;
    public static final int b2g_item_solo = 2131165287;
    public static final int back_btn_disabled = 2131165288;
    public static final int back_btn_normal = 2131165289;
    public static final int back_btn_pressed = 2131165290;
    /**
     * The jump into this field is the largest in the class, from 2131165290 to 2131165329, a step
     * of 39. The ten bhm_ fields then run unbroken from 2131165329 to 2131165338.
     */
    public static final int bhm_header_view_bg = 2131165329;
    public static final int bhm_item_view = 2131165330;
    public static final int bhm_item_view_bg = 2131165331;
    public static final int bhm_item_view_ic_alert = 2131165332;
    public static final int bhm_item_view_pressed = 2131165333;
    public static final int bhm_list_view_bg = 2131165334;
    public static final int bhm_list_view_bg_normal = 2131165335;
    /**
     * The _2 in bhm_num_blue_2 is part of the name, not an offset; the three bhm_num_ fields are
     * simply consecutive at 2131165336, 2131165337 and 2131165338.
     */
    public static final int bhm_num_blue_2 = 2131165336;
    public static final int bhm_num_grey = 2131165337;
    public static final int bhm_num_red = 2131165338;
    public static final int blank_icon_large = 2131165342;
    public static final int blank_icon_small = 2131165343;
    public static final int blank_option_btn = 2131165344;
    public static final int blank_option_btn_disabled = 2131165345;
    public static final int blank_option_btn_pressed = 2131165346;
    public static final int blank_option_btn_selector = 2131165347;
    /**
     * From here through bottom_bar the values run unbroken from 2131165348 to 2131165388, 41
     * fields in all. Ordering is by value, not by any grouping of prefixes:
     * boom_win_browser_foreground sits at 2131165353 in the middle of the other boom_win_browser_
     * names.
     */
    public static final int boom_search_loading_progess = 2131165348;
    public static final int boom_win_bottombar = 2131165349;
    public static final int boom_win_browser_360 = 2131165350;
    public static final int boom_win_browser_baidu = 2131165351;
    public static final int boom_win_browser_chrome = 2131165352;
    public static final int boom_win_browser_foreground = 2131165353;
    public static final int boom_win_browser_liebao = 2131165354;
    public static final int boom_win_browser_oupeng = 2131165355;
    public static final int boom_win_browser_qq = 2131165356;
    public static final int boom_win_browser_smartisan = 2131165357;
    public static final int boom_win_browser_sogou = 2131165358;
    public static final int boom_win_browser_uc = 2131165359;
    public static final int boom_win_forward_disable = 2131165360;
    public static final int boom_win_forward_normal = 2131165361;
    public static final int boom_win_forward_pressed = 2131165362;
    public static final int boom_win_go_back = 2131165363;
    public static final int boom_win_popup_arrow = 2131165364;
    public static final int boom_win_popup_bg = 2131165365;
    public static final int boom_win_popup_select = 2131165366;
    /**
     * The boom_win_search_ names cover 2131165367 to 2131165386, but boom_win_search_loading,
     * boom_win_search_more_bg and boom_win_search_pressed_more sit inside that span at 2131165376
     * to 2131165378. A range test over those two bounds therefore also matches those three. The
     * span holds 20 fields, 17 of them with suffixes that differ from those three.
     */
    public static final int boom_win_search_360so = 2131165367;
    public static final int boom_win_search_baidu = 2131165368;
    public static final int boom_win_search_baike = 2131165369;
    public static final int boom_win_search_bing = 2131165370;
    public static final int boom_win_search_bingdict = 2131165371;
    public static final int boom_win_search_google = 2131165372;
    public static final int boom_win_search_googletrans = 2131165373;
    public static final int boom_win_search_hudongdict = 2131165374;
    public static final int boom_win_search_kingsoft = 2131165375;
    public static final int boom_win_search_loading = 2131165376;
    public static final int boom_win_search_more_bg = 2131165377;
    public static final int boom_win_search_pressed_more = 2131165378;
    public static final int boom_win_search_sogou = 2131165379;
    public static final int boom_win_search_toutiao = 2131165380;
    public static final int boom_win_search_weibo = 2131165381;
    public static final int boom_win_search_weixin = 2131165382;
    public static final int boom_win_search_wiki_cn = 2131165383;
    public static final int boom_win_search_wiki_en = 2131165384;
    public static final int boom_win_search_youdao = 2131165385;
    public static final int boom_win_search_zhihu = 2131165386;
    public static final int boom_win_setting = 2131165387;
    public static final int boom_win_titlebar = 2131165388;
    /**
     * The eight bottom_ fields run unbroken from 2131165389 to 2131165396, after which the next
     * value jumps by 16 to 2131165412.
     */
    public static final int bottom_bar = 2131165389;
    public static final int bottom_bar_divider_bg = 2131165390;
    public static final int bottom_bar_shadow = 2131165391;
    public static final int bottom_sheet_title_bar_bg = 2131165392;
    public static final int bottom_sheet_title_bar_divider_bg = 2131165393;
    public static final int bottom_sheet_title_bar_lower_shadow = 2131165394;
    public static final int bottom_sheet_title_bar_upper_shadow = 2131165395;
    public static final int bottom_sheet_title_line = 2131165396;
    /**
     * Declaration order follows value rather than spelling here: the _disabled variant
     * (2131165412) comes first, then _pressed (2131165413), then the plain one (2131165414), even
     * though alphabetical order would put _mitara before _pressed.
     */
    public static final int btn_selected_on_disabled_mitara_light = 2131165412;
    public static final int btn_selected_on_pressed_mitara_light = 2131165413;
    public static final int btn_selected_on_mitara_light = 2131165414;
    /**
     * The cancel trio takes 2131165415 to 2131165417 and the confirm trio 2131165418 to
     * 2131165420, in the same normal, press, selector order, so each confirm field is its cancel
     * counterpart plus 3; for example, the selector pair is 2131165417 and 2131165420.
     */
    public static final int button_cancel_normal = 2131165415;
    public static final int button_cancel_press = 2131165416;
    public static final int button_cancel_selector = 2131165417;
    public static final int button_confirm_normal_2 = 2131165418;
    public static final int button_confirm_press_2 = 2131165419;
    public static final int button_confirm_selector = 2131165420;
    /**
     * check_box_ and chips_ together form one unbroken run of 39 values, 2131165425 to 2131165463.
     * Within it, the five check_box_ fields come in plain, disabled and pressed orders that differ
     * from the trios earlier in the class.
     */
    public static final int check_box_off = 2131165425;
    public static final int check_box_off_disabled = 2131165426;
    public static final int check_box_on = 2131165427;
    public static final int check_box_on_disabled = 2131165428;
    public static final int check_box_on_pressed = 2131165429;
    /**
     * Several chips_ families come as plain, pressed, selector triples on consecutive values;
     * chips_error is 2131165430, its pressed form 2131165431 and its selector 2131165432. The _2
     * suffixes elsewhere in this block are part of the names and shift nothing.
     */
    public static final int chips_error = 2131165430;
    public static final int chips_error_pressed = 2131165431;
    public static final int chips_error_selector = 2131165432;
    public static final int chips_history_selector = 2131165433;
    public static final int chips_hot_selector = 2131165434;
    public static final int chips_large_grey = 2131165435;
    public static final int chips_large_grey_pressed = 2131165436;
    public static final int chips_large_light = 2131165437;
    public static final int chips_large_light_pressed_2 = 2131165438;
    public static final int chips_large_red = 2131165439;
    public static final int chips_large_red_pressed = 2131165440;
    public static final int chips_large_yellow = 2131165441;
    public static final int chips_large_yellow_pressed = 2131165442;
    public static final int chips_light_selector = 2131165443;
    public static final int chips_normal_2 = 2131165444;
    public static final int chips_normal_pressed_2 = 2131165445;
    public static final int chips_normal_selector = 2131165446;
    public static final int chips_normal_unidentified_2 = 2131165447;
    public static final int chips_recommended_selector = 2131165448;
    public static final int chips_remove_2 = 2131165449;
    public static final int chips_remove_error = 2131165450;
    public static final int chips_remove_error_pressed = 2131165451;
    public static final int chips_remove_error_selector = 2131165452;
    public static final int chips_remove_pressed_2 = 2131165453;
    public static final int chips_remove_selector = 2131165454;
    public static final int chips_remove_unidentified_2 = 2131165455;
    public static final int chips_view_layout_bg = 2131165456;
    public static final int chips_vip_2 = 2131165457;
    public static final int chips_vip_error = 2131165458;
    public static final int chips_vip_error_pressed = 2131165459;
    public static final int chips_vip_error_selector = 2131165460;
    public static final int chips_vip_pressed_2 = 2131165461;
    public static final int chips_vip_selector = 2131165462;
    public static final int chips_vip_unidentified_2 = 2131165463;
    /**
     * circle starts a short run after a jump of 2 from 2131165463; circle and circle_mask are
     * 2131165465 and 2131165466, and the four circular_progress_ fields follow at 2131165467 to
     * 2131165470.
     */
    public static final int circle = 2131165465;
    public static final int circle_mask = 2131165466;
    public static final int circular_progress_download_2 = 2131165467;
    public static final int circular_progress_pause_2 = 2131165468;
    public static final int circular_progress_processing = 2131165469;
    public static final int circular_progress_redo = 2131165470;
    /**
     * The jump here is 11, from 2131165470 to 2131165481, and the jump at divider_bg below is 22,
     * from 2131165490 to 2131165512. Neither can be bridged by adding an index.
     */
    public static final int common_bg = 2131165481;
    public static final int contact_icon = 2131165482;
    public static final int contact_icon_pressed = 2131165483;
    public static final int delete_btn_disabled = 2131165486;
    public static final int delete_btn_normal = 2131165487;
    public static final int delete_btn_pressed = 2131165488;
    public static final int detail_note_text_cursor = 2131165490;
    public static final int divider_bg = 2131165512;
    public static final int drop_down_arrow = 2131165515;
    public static final int drop_down_arrow_pressed = 2131165516;
    public static final int edit_text_bg = 2131165517;
    public static final int editor_banner_bg = 2131165518;
    /**
     * The four editor_bg_ fields and the four editor_left_icon_bg_ fields use the same bottom,
     * middle, single, top order, so each left-icon field is its editor_bg_ counterpart plus 4;
     * editor_bg_single at 2131165521 pairs with editor_left_icon_bg_single at 2131165525.
     */
    public static final int editor_bg_bottom = 2131165519;
    public static final int editor_bg_middle = 2131165520;
    public static final int editor_bg_single = 2131165521;
    public static final int editor_bg_top = 2131165522;
    public static final int editor_left_icon_bg_bottom = 2131165523;
    public static final int editor_left_icon_bg_middle = 2131165524;
    public static final int editor_left_icon_bg_single = 2131165525;
    public static final int editor_left_icon_bg_top = 2131165526;
    /**
     * The sixteen eye_icon_ fields are consecutive, so eye_icon_00NN equals 2131165527 + NN for NN
     * from 1 to 16; for NN = 10, 2131165527 + 10 = 2131165537, matching eye_icon_0010. Stepping
     * past 16 lands on 2131165544, which no field here holds.
     */
    public static final int eye_icon_0001 = 2131165528;
    public static final int eye_icon_0002 = 2131165529;
    public static final int eye_icon_0003 = 2131165530;
    public static final int eye_icon_0004 = 2131165531;
    public static final int eye_icon_0005 = 2131165532;
    public static final int eye_icon_0006 = 2131165533;
    public static final int eye_icon_0007 = 2131165534;
    public static final int eye_icon_0008 = 2131165535;
    public static final int eye_icon_0009 = 2131165536;
    public static final int eye_icon_0010 = 2131165537;
    public static final int eye_icon_0011 = 2131165538;
    public static final int eye_icon_0012 = 2131165539;
    public static final int eye_icon_0013 = 2131165540;
    public static final int eye_icon_0014 = 2131165541;
    public static final int eye_icon_0015 = 2131165542;
    public static final int eye_icon_0016 = 2131165543;
    /**
     * The feedback_ fields run from 2131165545 to 2131165570 with no jumps, counting the five
     * blank finals in this stretch at the values the static initializer gives them.
     */
    public static final int feedback_add = 2131165545;
    public static final int feedback_add_down = 2131165546;
    public static final int feedback_background_light_bg = 2131165547;
    public static final int feedback_delete = 2131165548;
    public static final int feedback_delete_down = 2131165549;
    public static final int feedback_dialog_bottom_background = 2131165550;
    public static final int feedback_dialog_message_background = 2131165551;
    public static final int feedback_edit_text = 2131165552;
    public static final int feedback_email_text_cursor = 2131165553;
    public static final int feedback_photo_unmask = 2131165554;
    public static final int feedback_popup_bg = 2131165555;
    public static final int feedback_sdk_background = 2131165556;
    public static final int feedback_selector_button = 2131165557;
    /**
     * Blank final, assigned 2131165558 in the static initializer, which fills the one-value step
     * between its neighbours, 2131165557 and 2131165559. Because it is not a compile-time
     * constant, it cannot be a case label in a switch, and callers read it from this class at run
     * time instead of holding a copy.
     */
    public static final int feedback_title_btn_back;
    public static final int feedback_title_btn_back_highlight = 2131165559;
    public static final int feedback_title_btn_back_light_normal = 2131165560;
    public static final int feedback_title_btn_back_light_normal_down = 2131165561;
    /**
     * Blank final, assigned 2131165562 in the static initializer, between its neighbours
     * 2131165561 and 2131165563; it has the same switch-label and run-time-read limits as
     * feedback_title_btn_back.
     */
    public static final int feedback_title_btn_ok;
    public static final int feedback_title_btn_ok_both_disabled = 2131165563;
    public static final int feedback_title_btn_ok_highlight = 2131165564;
    public static final int feedback_title_btn_ok_light = 2131165565;
    public static final int feedback_title_btn_ok_light_down = 2131165566;
    public static final int feedback_title_button_back = 2131165567;
    /**
     * These three blank finals get 2131165568, 2131165569 and 2131165570 in the static
     * initializer, directly after feedback_title_button_back at 2131165567. Reading any one of
     * them forces this class to initialize, unlike reading one of the inline constants.
     */
    public static final int feedback_title_button_back_light;
    public static final int feedback_title_button_ok;
    public static final int feedback_title_light_button_ok;
    /**
     * The filter_btn_ fields come in plain and pressed pairs, so each pressed value is its plain
     * value plus 1, and left, middle, right start 2 apart: 2131165571, 2131165573, 2131165575.
     */
    public static final int filter_btn_left = 2131165571;
    public static final int filter_btn_left_pressed = 2131165572;
    public static final int filter_btn_middle = 2131165573;
    public static final int filter_btn_middle_pressed = 2131165574;
    public static final int filter_btn_right = 2131165575;
    public static final int filter_btn_right_pressed = 2131165576;
    /**
     * The sixteen gloable_search_ fields run from 2131165588 to 2131165603. They share suffixes
     * with 16 of the 17 named boom_win_search_ fields, but no single offset links the two
     * families. The first pairs differ by 221 (2131165367 against 2131165588), and the pairs after
     * the three loading and more fields differ by 218 and then 217.
     */
    public static final int gloable_search_360so = 2131165588;
    public static final int gloable_search_baidu = 2131165589;
    public static final int gloable_search_baike = 2131165590;
    public static final int gloable_search_bing = 2131165591;
    public static final int gloable_search_bingdict = 2131165592;
    public static final int gloable_search_google = 2131165593;
    public static final int gloable_search_googletrans = 2131165594;
    public static final int gloable_search_hudongdict = 2131165595;
    public static final int gloable_search_kingsoft = 2131165596;
    public static final int gloable_search_sogou = 2131165597;
    public static final int gloable_search_weibo = 2131165598;
    public static final int gloable_search_weixin = 2131165599;
    public static final int gloable_search_wiki_cn = 2131165600;
    public static final int gloable_search_wiki_en = 2131165601;
    public static final int gloable_search_youdao = 2131165602;
    public static final int gloable_search_zhihu = 2131165603;
    public static final int grid_wide_bg = 2131165606;
    public static final int grid_wide_bg_down = 2131165607;
    /**
     * Each group_list_ position (bottom, mid, single, top) has a _pressed_2 variant one value
     * above it; bottom is 2131165608 with 2131165609, and top is 2131165618 with 2131165619. The
     * four group_list_item_bg_ fields sit between bottom and mid at 2131165610 to 2131165613.
     */
    public static final int group_list_bottom = 2131165608;
    public static final int group_list_bottom_pressed_2 = 2131165609;
    public static final int group_list_item_bg_bottom = 2131165610;
    public static final int group_list_item_bg_mid = 2131165611;
    public static final int group_list_item_bg_single = 2131165612;
    public static final int group_list_item_bg_top = 2131165613;
    public static final int group_list_mid = 2131165614;
    public static final int group_list_mid_pressed_2 = 2131165615;
    public static final int group_list_single = 2131165616;
    public static final int group_list_single_pressed_2 = 2131165617;
    public static final int group_list_top = 2131165618;
    public static final int group_list_top_pressed_2 = 2131165619;
    public static final int hamburger_round_m_btn_disabled = 2131165620;
    public static final int hamburger_round_m_btn_normal = 2131165621;
    public static final int hamburger_round_m_btn_pressed = 2131165622;
    public static final int highlight_btn_disabled_2 = 2131165623;
    public static final int highlight_btn_normal_2 = 2131165624;
    public static final int highlight_btn_pressed_2 = 2131165625;
    /**
     * After a jump of 25 from 2131165625, the three icon_*_btn_ trios fill 2131165650 to
     * 2131165658 in disabled, normal, pressed order, so each family starts 3 above the previous
     * one.
     */
    public static final int icon_delete_btn_disabled = 2131165650;
    public static final int icon_delete_btn_normal = 2131165651;
    public static final int icon_delete_btn_pressed = 2131165652;
    public static final int icon_search_btn_disabled = 2131165653;
    public static final int icon_search_btn_normal = 2131165654;
    public static final int icon_search_btn_pressed = 2131165655;
    public static final int icon_setting_btn_disabled = 2131165656;
    public static final int icon_setting_btn_normal = 2131165657;
    public static final int icon_setting_btn_pressed = 2131165658;
    /**
     * Here the _down variant comes before _normal: item_bg_without_line_down is 2131165661 and
     * item_bg_without_line_normal is 2131165662.
     */
    public static final int item_bg_without_line_down = 2131165661;
    public static final int item_bg_without_line_normal = 2131165662;
    public static final int large_progress_indeterminate = 2131165664;
    /**
     * From letter_bar_unfold_btn at 2131165669 to list_item_bg_divider at 2131165688 the run is
     * unbroken across the letter_bar_, letters_bar_ and list_ prefixes, 20 fields in all.
     */
    public static final int letter_bar_unfold_btn = 2131165669;
    public static final int letter_bar_unfold_btn_pressed = 2131165670;
    public static final int letter_bar_unfold_button = 2131165671;
    public static final int letters_bar_background = 2131165672;
    public static final int letters_bar_background_shadow = 2131165673;
    public static final int letters_bar_dot = 2131165674;
    public static final int letters_bar_highlight_icon = 2131165675;
    public static final int list_arrow = 2131165676;
    public static final int list_arrow_highlight = 2131165677;
    public static final int list_board_pressed_color = 2131165678;
    public static final int list_board_section_bg = 2131165679;
    public static final int list_board_section_title_bg_normal = 2131165680;
    public static final int list_board_section_title_divider = 2131165681;
    /**
     * The list_content_item_ shadows use the same bottom, middle, single, top order as the editor_
     * fields, on 2131165682 to 2131165685.
     */
    public static final int list_content_item_bottom_shadow = 2131165682;
    public static final int list_content_item_middle_shadow = 2131165683;
    public static final int list_content_item_single_shadow = 2131165684;
    public static final int list_content_item_top_shadow = 2131165685;
    public static final int list_divider_drawable = 2131165686;
    public static final int list_item = 2131165687;
    public static final int list_item_bg_divider = 2131165688;
    /**
     * After list_item_bg_divider the steps widen: 2131165688 to 2131165695 is 7, and the next
     * field, list_section_title, is 5 higher again at 2131165700.
     */
    public static final int list_item_pressed_2 = 2131165695;
    public static final int list_section_title = 2131165700;
    /**
     * The four lite_tick_mark_track_ fields use bridge, end, mid, start order on 2131165702 to
     * 2131165705. The thin_lite_tick_mark_track_ fields repeat that order 520 higher: 2131166222 -
     * 2131165702 = 520.
     */
    public static final int lite_tick_mark_track_bridge = 2131165702;
    public static final int lite_tick_mark_track_end = 2131165703;
    public static final int lite_tick_mark_track_mid = 2131165704;
    public static final int lite_tick_mark_track_start = 2131165705;
    /**
     * From here through menu_pop_icon_bg_selector the run is unbroken, 44 values from 2131165710
     * to 2131165753. The first 18 are six long_btn_ trios in disabled, normal, pressed order,
     * where the shadow trio spells its first member _disable rather than _disabled.
     */
    public static final int long_btn_gray_disabled = 2131165710;
    public static final int long_btn_gray_normal = 2131165711;
    public static final int long_btn_gray_pressed = 2131165712;
    public static final int long_btn_highlight_disabled_2 = 2131165713;
    public static final int long_btn_highlight_normal_2 = 2131165714;
    public static final int long_btn_highlight_pressed_2 = 2131165715;
    public static final int long_btn_red_disabled = 2131165716;
    public static final int long_btn_red_normal = 2131165717;
    public static final int long_btn_red_pressed = 2131165718;
    public static final int long_btn_red_shrinked_disabled = 2131165719;
    public static final int long_btn_red_shrinked_normal = 2131165720;
    public static final int long_btn_red_shrinked_pressed = 2131165721;
    public static final int long_btn_shadow_disable = 2131165722;
    public static final int long_btn_shadow_normal = 2131165723;
    public static final int long_btn_shadow_pressed = 2131165724;
    public static final int long_btn_white_disabled = 2131165725;
    public static final int long_btn_white_normal = 2131165726;
    public static final int long_btn_white_pressed = 2131165727;
    public static final int menu_dialog_button_gray_normal = 2131165728;
    public static final int menu_dialog_button_gray_pressed = 2131165729;
    public static final int menu_dialog_button_red_normal = 2131165730;
    public static final int menu_dialog_button_red_pressed = 2131165731;
    public static final int menu_dialog_item = 2131165732;
    public static final int menu_dialog_item_disabled = 2131165733;
    public static final int menu_dialog_item_pressed = 2131165734;
    public static final int menu_dialog_item_selector = 2131165735;
    public static final int menu_dialog_last_item_selector = 2131165736;
    public static final int menu_dialog_multi_item_bg_down = 2131165737;
    public static final int menu_dialog_multi_item_bg_normal = 2131165738;
    public static final int menu_dialog_multi_item_selector = 2131165739;
    public static final int menu_dialog_multi_list_bg = 2131165740;
    public static final int menu_group_list_item_pressed = 2131165741;
    public static final int menu_item_close = 2131165742;
    public static final int menu_item_close_icon = 2131165743;
    public static final int menu_item_close_icon_pressed = 2131165744;
    public static final int menu_item_selector = 2131165745;
    public static final int menu_list_group_selector = 2131165746;
    public static final int menu_list_item_normal = 2131165747;
    public static final int menu_list_item_pressed = 2131165748;
    public static final int menu_list_selector = 2131165749;
    /**
     * The menu_pop_icon_bg_ fields put the selector last, at disabled + 3: 2131165750 + 3 =
     * 2131165753.
     */
    public static final int menu_pop_icon_bg_disabled = 2131165750;
    public static final int menu_pop_icon_bg_normal = 2131165751;
    public static final int menu_pop_icon_bg_pressed = 2131165752;
    public static final int menu_pop_icon_bg_selector = 2131165753;
    /**
     * The move_handle trio uses plain, disabled, pressed order on 2131165755 to 2131165757, unlike
     * the long_btn_ trios, where disabled comes before normal; code must not assume one order
     * across families.
     */
    public static final int move_handle = 2131165755;
    public static final int move_handle_disabled = 2131165756;
    public static final int move_handle_pressed = 2131165757;
    /**
     * next_page_arrow and its pressed form are 2131165762 and 2131165763. The pre_page_arrow pair
     * further down is 2131165800 and 2131165801, the same plus-1 shape.
     */
    public static final int next_page_arrow = 2131165762;
    public static final int next_page_arrow_pressed = 2131165763;
    public static final int normal_button = 2131165764;
    public static final int normal_button_pressed = 2131165765;
    /**
     * The twelve notification_ and notify_ fields run unbroken from 2131165767 to 2131165778, and
     * a jump of 7 to 2131165785 follows before the pop_ fields.
     */
    public static final int notification_action_background = 2131165767;
    public static final int notification_bg = 2131165768;
    public static final int notification_bg_low = 2131165769;
    public static final int notification_bg_low_normal = 2131165770;
    public static final int notification_bg_low_pressed = 2131165771;
    public static final int notification_bg_normal = 2131165772;
    public static final int notification_bg_normal_pressed = 2131165773;
    public static final int notification_icon_background = 2131165774;
    public static final int notification_template_icon_bg = 2131165775;
    public static final int notification_template_icon_low_bg = 2131165776;
    public static final int notification_tile_bg = 2131165777;
    public static final int notify_panel_notification_icon_bg = 2131165778;
    public static final int pop_menu_btn_selector = 2131165785;
    public static final int pop_option_btn_normal = 2131165786;
    public static final int pop_option_btn_pressed = 2131165787;
    public static final int pop_up_menu_arrow_bottom = 2131165788;
    public static final int pop_up_menu_arrow_left = 2131165789;
    public static final int pop_up_menu_arrow_right = 2131165790;
    public static final int pop_up_menu_arrow_top = 2131165791;
    public static final int pop_up_menu_bg = 2131165792;
    public static final int popup_menu_bg_shadow = 2131165793;
    public static final int popup_menu_item_divider = 2131165794;
    public static final int pre_page_arrow = 2131165800;
    public static final int pre_page_arrow_pressed = 2131165801;
    /**
     * The progress_ fields run from 2131165804 to 2131165817. The matching thin_progress_ fields
     * are 422 higher for the first eight, for example 2131166226 - 2131165804 = 422. They are 420
     * higher after that, because progress_large_light and progress_medium_mitara_dark have no
     * thin_progress_ partner.
     */
    public static final int progress_control = 2131165804;
    public static final int progress_control_disabled = 2131165805;
    public static final int progress_disabled_mitara = 2131165806;
    public static final int progress_error_mitara = 2131165807;
    public static final int progress_horizontal_drawable_disabled = 2131165808;
    public static final int progress_horizontal_drawable_failed = 2131165809;
    public static final int progress_horizontal_drawable_normal = 2131165810;
    public static final int progress_horizontal_drawable_unfocus = 2131165811;
    public static final int progress_large_light = 2131165812;
    public static final int progress_medium_mitara_dark = 2131165813;
    public static final int progress_mitara = 2131165814;
    public static final int progress_track_disabled_mitara = 2131165815;
    public static final int progress_track_mitara = 2131165816;
    public static final int progress_unfocused_mitara = 2131165817;
    /**
     * pwd_eye_open_close_anim stands alone at 2131165819, with one-value steps on both sides
     * before quick_icon_delete at 2131165821.
     */
    public static final int pwd_eye_open_close_anim = 2131165819;
    public static final int quick_icon_delete = 2131165821;
    public static final int quick_icon_delete_normal = 2131165822;
    public static final int quick_icon_delete_pressed = 2131165823;
    /**
     * The six quickbar_ fields run from 2131165833 to 2131165838 after a jump of 10 from
     * 2131165823.
     */
    public static final int quickbar_bg = 2131165833;
    public static final int quickbar_bg_down = 2131165834;
    public static final int quickbar_dot = 2131165835;
    public static final int quickbar_ex_alphabet_text_dark_colorlist = 2131165836;
    public static final int quickbar_ex_alphabet_text_light_colorlist = 2131165837;
    public static final int quickbar_highlight = 2131165838;
    public static final int recent_call_button_gray_normal = 2131165841;
    public static final int recent_call_button_gray_pressed = 2131165842;
    public static final int recent_call_item_selector = 2131165843;
    public static final int recent_call_multi_item_bg_normal = 2131165844;
    public static final int recent_call_multi_item_bg_pressed = 2131165845;
    public static final int recent_call_multi_item_selector = 2131165846;
    /**
     * The red_check_box_ family takes plain, disabled, off, off_disabled, pressed order on
     * 2131165847 to 2131165851, a fifth ordering pattern distinct from the trios above.
     */
    public static final int red_check_box = 2131165847;
    public static final int red_check_box_disabled = 2131165848;
    public static final int red_check_box_off = 2131165849;
    public static final int red_check_box_off_disabled = 2131165850;
    public static final int red_check_box_pressed = 2131165851;
    /**
     * The remind_ fields and the single reminder_previous_arrow_selector run unbroken from
     * 2131165857 to 2131165871; the differently spelled reminder_ name simply takes the next
     * value, 2131165871.
     */
    public static final int remind_calendar_month_view_day_focused_2 = 2131165857;
    public static final int remind_calendar_month_view_day_unfocused = 2131165858;
    public static final int remind_calendar_month_view_today_focused_2 = 2131165859;
    public static final int remind_month_content_frame = 2131165860;
    public static final int remind_month_grid_body_for_drop = 2131165861;
    public static final int remind_month_view_grey_day_item = 2131165862;
    public static final int remind_next_arrow = 2131165863;
    public static final int remind_next_arrow_down = 2131165864;
    public static final int remind_next_arrow_selector = 2131165865;
    public static final int remind_previous_arrow = 2131165866;
    public static final int remind_previous_arrow_down = 2131165867;
    public static final int remind_time_picker_widget_5_bg = 2131165868;
    public static final int remind_time_picker_widget_bg = 2131165869;
    public static final int remind_today_blue_week_holo_light = 2131165870;
    public static final int reminder_previous_arrow_selector = 2131165871;
    /**
     * Blank final, assigned 2131165877 in the static initializer, next to report_fragment_delete
     * at 2131165878. The two adjacent fields differ in kind: callers copy report_fragment_delete
     * at compile time but read report_fragment_add at run time.
     */
    public static final int report_fragment_add;
    public static final int report_fragment_delete = 2131165878;
    /**
     * The ten revone_ fields run unbroken from 2131165881 to 2131165890, then a jump of 3 leads to
     * round_bg at 2131165893.
     */
    public static final int revone_arrow_down = 2131165881;
    public static final int revone_arrow_up = 2131165882;
    public static final int revone_button_dialog_horizontal_divider = 2131165883;
    public static final int revone_button_dialog_vertical_divider = 2131165884;
    public static final int revone_dialog_bg_main = 2131165885;
    public static final int revone_dialog_bg_title = 2131165886;
    public static final int revone_global_popupwindow_dialog_background = 2131165887;
    public static final int revone_menu_list_selector = 2131165888;
    public static final int revone_smartisan_list_popup_menu_pressed = 2131165889;
    public static final int revone_smartisan_list_popup_menu_separator = 2131165890;
    public static final int round_bg = 2131165893;
    public static final int sb_repeat_tabbar_bg = 2131165894;
    public static final int sb_tabbar_bg = 2131165895;
    public static final int sb_tabbar_bg_down = 2131165896;
    public static final int sb_tabbar_item_selector = 2131165897;
    /**
     * The twelve search_ fields run from 2131165901 to 2131165912, followed by a jump of 15 to
     * 2131165927.
     */
    public static final int search_bar_bg_selector = 2131165901;
    public static final int search_bar_edit_bg_selector = 2131165902;
    public static final int search_bar_left_icon = 2131165903;
    public static final int search_bar_left_icon_disabled = 2131165904;
    public static final int search_bar_left_icon_selector = 2131165905;
    public static final int search_bar_secondary_filter_btn = 2131165906;
    public static final int search_bar_secondary_filter_divider = 2131165907;
    public static final int search_cancel_button_normal = 2131165908;
    public static final int search_cancel_button_pressed = 2131165909;
    public static final int search_field = 2131165910;
    public static final int search_field_disabled = 2131165911;
    public static final int search_result_bg = 2131165912;
    /**
     * The run from 2131165927 breaks once, after selected_light at 2131165935: selector_check_box
     * is 2131165937. Counting positions across that step would be off by one for every field below
     * it.
     */
    public static final int secondary_bar = 2131165927;
    public static final int secondary_bar_disabled = 2131165928;
    public static final int secondary_bar_shadow = 2131165929;
    public static final int secondary_progress_mitara = 2131165930;
    public static final int securitycenter_blue_status_bar_bg = 2131165931;
    public static final int seekbar_scrubber_control_selector = 2131165932;
    public static final int selected = 2131165933;
    public static final int selected_highlight = 2131165934;
    public static final int selected_light = 2131165935;
    public static final int selector_check_box = 2131165937;
    public static final int selector_check_box_red = 2131165938;
    public static final int selector_dropdown_arrow = 2131165939;
    public static final int selector_editor_contact_icon = 2131165940;
    public static final int selector_editor_spinner_icon = 2131165941;
    public static final int selector_editor_spinner_lite_icon = 2131165942;
    public static final int selector_list_content_item_arrow = 2131165943;
    public static final int selector_list_item_bg = 2131165944;
    public static final int selector_long_btn_gray = 2131165945;
    public static final int selector_long_btn_highlight = 2131165946;
    public static final int selector_long_btn_red = 2131165947;
    public static final int selector_long_btn_white = 2131165948;
    public static final int selector_next_arrow = 2131165949;
    public static final int selector_normal_button = 2131165950;
    public static final int selector_previous_arrow = 2131165951;
    public static final int selector_radio_choice = 2131165952;
    /**
     * After a jump of 4 from 2131165952, the selector_ fields here run unbroken for 24 values,
     * from 2131165956 to 2131165979.
     */
    public static final int selector_shrink_long_btn = 2131165956;
    public static final int selector_shrink_long_btn_highlight_red = 2131165957;
    public static final int selector_small_btn_back = 2131165958;
    public static final int selector_small_btn_filter_left = 2131165959;
    public static final int selector_small_btn_filter_middle = 2131165960;
    public static final int selector_small_btn_filter_right = 2131165961;
    public static final int selector_small_btn_highlight = 2131165962;
    public static final int selector_small_btn_highlight_red = 2131165963;
    public static final int selector_small_btn_standard = 2131165964;
    public static final int selector_small_icon_btn_add_round = 2131165965;
    public static final int selector_small_icon_btn_arrow_round = 2131165966;
    public static final int selector_small_icon_btn_delete = 2131165967;
    public static final int selector_small_icon_btn_drag_handle = 2131165968;
    public static final int selector_small_icon_btn_hamburger_round = 2131165969;
    public static final int selector_small_icon_btn_search = 2131165970;
    public static final int selector_small_icon_btn_setting = 2131165971;
    public static final int selector_small_icon_btn_text_clear = 2131165972;
    public static final int selector_small_icon_btn_trash = 2131165973;
    public static final int selector_smartisan_radio_group_left = 2131165974;
    public static final int selector_smartisan_radio_group_middle = 2131165975;
    public static final int selector_smartisan_radio_group_right = 2131165976;
    public static final int selector_title_button_back = 2131165977;
    public static final int selector_title_button_highlight = 2131165978;
    public static final int selector_title_button_normal = 2131165979;
    public static final int setting_item_arrow = 2131165983;
    public static final int setting_item_arrow_highlight = 2131165984;
    public static final int share_bg = 2131165985;
    /**
     * The shrink_long_btn_ fields run from 2131165988 to 2131166006, mostly as disabled, normal,
     * pressed, selector quads. Their offsets from the long_btn_ trios vary because of the added
     * selectors: gray is 2131165988 - 2131165710 = 278 and red is 2131165996 - 2131165716 = 280.
     */
    public static final int shrink_long_btn_gray_disabled = 2131165988;
    public static final int shrink_long_btn_gray_normal = 2131165989;
    public static final int shrink_long_btn_gray_pressed = 2131165990;
    public static final int shrink_long_btn_gray_selector = 2131165991;
    public static final int shrink_long_btn_highlight_disabled = 2131165992;
    public static final int shrink_long_btn_highlight_normal = 2131165993;
    public static final int shrink_long_btn_highlight_pressed = 2131165994;
    public static final int shrink_long_btn_highlight_selector = 2131165995;
    public static final int shrink_long_btn_red_disabled = 2131165996;
    public static final int shrink_long_btn_red_normal = 2131165997;
    public static final int shrink_long_btn_red_pressed = 2131165998;
    public static final int shrink_long_btn_red_selector = 2131165999;
    public static final int shrink_long_btn_shadow_disable = 2131166000;
    public static final int shrink_long_btn_shadow_normal = 2131166001;
    public static final int shrink_long_btn_shadow_pressed = 2131166002;
    public static final int shrink_long_btn_white_disabled = 2131166003;
    public static final int shrink_long_btn_white_normal = 2131166004;
    public static final int shrink_long_btn_white_pressed = 2131166005;
    public static final int shrink_long_btn_white_selector = 2131166006;
    public static final int smartisan_bottom_tab_bg_selector = 2131166008;
    public static final int smartisan_bottom_tab_icon_scalable_selector = 2131166009;
    public static final int smartisan_bottom_tab_icon_selector = 2131166010;
    public static final int smartisan_bottom_tab_lite_bg_selector = 2131166011;
    public static final int smartisan_progress_dialog_bg = 2131166012;
    public static final int smartisan_secondary_bar_shadow = 2131166013;
    public static final int smartisan_tab_bar = 2131166014;
    public static final int smartisan_tab_bar_icon = 2131166015;
    public static final int smartisan_tab_bar_icon_checked = 2131166016;
    public static final int smartisan_tab_bar_icon_pressed = 2131166017;
    public static final int smartisan_tab_bar_lite = 2131166018;
    public static final int smartisan_tab_bar_lite_pressed = 2131166019;
    public static final int smartisan_tab_bar_pressed = 2131166020;
    public static final int smartisan_tab_bar_rb_bg_selector = 2131166021;
    /**
     * The smt_, snack_, sorting_ and spinner_ fields run unbroken from 2131166022 to 2131166033;
     * sorting_icon, its pressed form and its selector are 2131166026, 2131166027 and 2131166028.
     */
    public static final int smt_background = 2131166022;
    public static final int smt_divider_drawable = 2131166023;
    public static final int snack_button_normal = 2131166024;
    public static final int snack_button_pressed = 2131166025;
    public static final int sorting_icon = 2131166026;
    public static final int sorting_icon_pressed = 2131166027;
    public static final int sorting_icon_selector = 2131166028;
    public static final int spinner_48_outer_mitara_dark = 2131166029;
    public static final int spinner_icon = 2131166030;
    public static final int spinner_icon_pressed = 2131166031;
    public static final int spinner_lite_icon = 2131166032;
    public static final int spinner_lite_icon_pressed = 2131166033;
    /**
     * The longest unbroken run in the class starts here: 120 standard_ values, 2131166044 to
     * 2131166163. Full eight-member families use plain, disabled, disabled_reverse, pressed,
     * pressed_reverse, reverse, reverse_selector, selector order, so reverse is plain + 5 and
     * selector is plain + 7; for cancel, 2131166058 + 7 = 2131166065.
     */
    public static final int standard_btn_disabled = 2131166044;
    public static final int standard_btn_normal = 2131166045;
    public static final int standard_btn_pressed = 2131166046;
    public static final int standard_icon_add = 2131166047;
    public static final int standard_icon_add_pressed = 2131166048;
    public static final int standard_icon_add_selector = 2131166049;
    /**
     * The back family has no plain member, so its first value, 2131166050, is the _disabled
     * variant, and its selectors close the family at 2131166056 and 2131166057.
     */
    public static final int standard_icon_back_disabled = 2131166050;
    public static final int standard_icon_back_disabled_reverse = 2131166051;
    public static final int standard_icon_back_normal = 2131166052;
    public static final int standard_icon_back_normal_reverse = 2131166053;
    public static final int standard_icon_back_pressed = 2131166054;
    public static final int standard_icon_back_pressed_reverse = 2131166055;
    public static final int standard_icon_back_reverse_selector = 2131166056;
    public static final int standard_icon_back_selector = 2131166057;
    public static final int standard_icon_cancel = 2131166058;
    public static final int standard_icon_cancel_disabled = 2131166059;
    public static final int standard_icon_cancel_disabled_reverse = 2131166060;
    public static final int standard_icon_cancel_pressed = 2131166061;
    public static final int standard_icon_cancel_pressed_reverse = 2131166062;
    public static final int standard_icon_cancel_reverse = 2131166063;
    public static final int standard_icon_cancel_reverse_selector = 2131166064;
    public static final int standard_icon_cancel_selector = 2131166065;
    public static final int standard_icon_common_add = 2131166066;
    public static final int standard_icon_common_add_disabled = 2131166067;
    public static final int standard_icon_common_add_disabled_reverse = 2131166068;
    public static final int standard_icon_common_add_pressed = 2131166069;
    public static final int standard_icon_common_add_pressed_reverse = 2131166070;
    public static final int standard_icon_common_add_reverse = 2131166071;
    public static final int standard_icon_common_add_reverse_selector = 2131166072;
    public static final int standard_icon_common_add_selector = 2131166073;
    public static final int standard_icon_complete = 2131166074;
    public static final int standard_icon_complete_disabled = 2131166075;
    public static final int standard_icon_complete_disabled_reverse = 2131166076;
    public static final int standard_icon_complete_pressed = 2131166077;
    public static final int standard_icon_complete_pressed_reverse = 2131166078;
    public static final int standard_icon_complete_reverse = 2131166079;
    public static final int standard_icon_complete_reverse_selector = 2131166080;
    public static final int standard_icon_complete_selector = 2131166081;
    /**
     * The delete family has no selectors: its six values, 2131166082 to 2131166087, alternate
     * plain-state and _reverse forms, so the plus-7 rule above does not apply.
     */
    public static final int standard_icon_delete_disabled = 2131166082;
    public static final int standard_icon_delete_disabled_reverse = 2131166083;
    public static final int standard_icon_delete_normal = 2131166084;
    public static final int standard_icon_delete_normal_reverse = 2131166085;
    public static final int standard_icon_delete_pressed = 2131166086;
    public static final int standard_icon_delete_pressed_reverse = 2131166087;
    public static final int standard_icon_edit = 2131166088;
    public static final int standard_icon_edit_disabled = 2131166089;
    public static final int standard_icon_edit_disabled_reverse = 2131166090;
    public static final int standard_icon_edit_pressed = 2131166091;
    public static final int standard_icon_edit_pressed_reverse = 2131166092;
    public static final int standard_icon_edit_reverse = 2131166093;
    public static final int standard_icon_edit_reverse_selector = 2131166094;
    public static final int standard_icon_edit_selector = 2131166095;
    public static final int standard_icon_filter_reverse_selector = 2131166096;
    public static final int standard_icon_filter_selector = 2131166097;
    public static final int standard_icon_filtering = 2131166098;
    public static final int standard_icon_filtering_disabled = 2131166099;
    public static final int standard_icon_filtering_disabled_reverse = 2131166100;
    public static final int standard_icon_filtering_pressed = 2131166101;
    public static final int standard_icon_filtering_pressed_reverse = 2131166102;
    public static final int standard_icon_filtering_reverse = 2131166103;
    /**
     * The hignlight spelling is part of these names as they stand. The hignlight_delete_ family
     * consists of only its two selectors, at 2131166112 and 2131166113, and the lone
     * hignlight_disabled and hignlight_pressed fields sit at 2131166114 and 2131166131.
     */
    public static final int standard_icon_hignlight_confirm = 2131166104;
    public static final int standard_icon_hignlight_confirm_disabled = 2131166105;
    public static final int standard_icon_hignlight_confirm_disabled_reverse = 2131166106;
    public static final int standard_icon_hignlight_confirm_pressed = 2131166107;
    public static final int standard_icon_hignlight_confirm_pressed_reverse = 2131166108;
    public static final int standard_icon_hignlight_confirm_reverse = 2131166109;
    public static final int standard_icon_hignlight_confirm_reverse_selector = 2131166110;
    public static final int standard_icon_hignlight_confirm_selector = 2131166111;
    public static final int standard_icon_hignlight_delete_reverse_selector = 2131166112;
    public static final int standard_icon_hignlight_delete_selector = 2131166113;
    public static final int standard_icon_hignlight_disabled = 2131166114;
    public static final int standard_icon_hignlight_edit = 2131166115;
    public static final int standard_icon_hignlight_edit_disabled = 2131166116;
    public static final int standard_icon_hignlight_edit_disabled_reverse = 2131166117;
    public static final int standard_icon_hignlight_edit_pressed = 2131166118;
    public static final int standard_icon_hignlight_edit_pressed_reverse = 2131166119;
    public static final int standard_icon_hignlight_edit_reverse = 2131166120;
    public static final int standard_icon_hignlight_edit_reverse_selector = 2131166121;
    public static final int standard_icon_hignlight_edit_selector = 2131166122;
    public static final int standard_icon_hignlight_multi_select = 2131166123;
    public static final int standard_icon_hignlight_multi_select_disabled = 2131166124;
    public static final int standard_icon_hignlight_multi_select_disabled_reverse = 2131166125;
    public static final int standard_icon_hignlight_multi_select_pressed = 2131166126;
    public static final int standard_icon_hignlight_multi_select_pressed_reverse = 2131166127;
    public static final int standard_icon_hignlight_multi_select_reverse = 2131166128;
    public static final int standard_icon_hignlight_multi_select_reverse_selector = 2131166129;
    public static final int standard_icon_hignlight_multi_select_selector = 2131166130;
    public static final int standard_icon_hignlight_pressed = 2131166131;
    public static final int standard_icon_multi_select = 2131166132;
    public static final int standard_icon_multi_select_disabled = 2131166133;
    public static final int standard_icon_multi_select_disabled_reverse = 2131166134;
    public static final int standard_icon_multi_select_pressed = 2131166135;
    public static final int standard_icon_multi_select_pressed_reverse = 2131166136;
    public static final int standard_icon_multi_select_reverse = 2131166137;
    public static final int standard_icon_multi_select_reverse_selector = 2131166138;
    public static final int standard_icon_multi_select_selector = 2131166139;
    public static final int standard_icon_setting_disabled = 2131166140;
    public static final int standard_icon_setting_disabled_reverse = 2131166141;
    public static final int standard_icon_setting_normal = 2131166142;
    public static final int standard_icon_setting_normal_reverse = 2131166143;
    public static final int standard_icon_setting_pressed = 2131166144;
    public static final int standard_icon_setting_pressed_reverse = 2131166145;
    /**
     * The selector names change spelling from the members above them: settings here after setting_
     * at 2131166140 to 2131166145, and sorting after sort_ at 2131166156 to 2131166161. A lookup
     * by the exact prefix standard_icon_sort_ therefore misses 2131166162 and 2131166163.
     */
    public static final int standard_icon_settings_reverse_selector = 2131166146;
    public static final int standard_icon_settings_selector = 2131166147;
    public static final int standard_icon_share = 2131166148;
    public static final int standard_icon_share_disabled = 2131166149;
    public static final int standard_icon_share_disabled_reverse = 2131166150;
    public static final int standard_icon_share_pressed = 2131166151;
    public static final int standard_icon_share_pressed_reverse = 2131166152;
    public static final int standard_icon_share_reverse = 2131166153;
    public static final int standard_icon_share_reverse_selector = 2131166154;
    public static final int standard_icon_share_selector = 2131166155;
    public static final int standard_icon_sort = 2131166156;
    public static final int standard_icon_sort_disabled = 2131166157;
    public static final int standard_icon_sort_disabled_reverse = 2131166158;
    public static final int standard_icon_sort_pressed = 2131166159;
    public static final int standard_icon_sort_pressed_reverse = 2131166160;
    public static final int standard_icon_sort_reverse = 2131166161;
    public static final int standard_icon_sorting_reverse_selector = 2131166162;
    public static final int standard_icon_sorting_selector = 2131166163;
    /**
     * The sub_item_back_ground_ fields follow bottom, middle, single, top order on 2131166166 to
     * 2131166178. Only single has both a _highlight and a _highlight_2 variant (2131166174 and
     * 2131166175), so single and top are not evenly spaced from the others.
     */
    public static final int sub_item_back_ground_bottom = 2131166166;
    public static final int sub_item_back_ground_bottom_disabled = 2131166167;
    public static final int sub_item_back_ground_bottom_highlight_2 = 2131166168;
    public static final int sub_item_back_ground_middle = 2131166169;
    public static final int sub_item_back_ground_middle_disabled = 2131166170;
    public static final int sub_item_back_ground_middle_highlight_2 = 2131166171;
    public static final int sub_item_back_ground_single = 2131166172;
    public static final int sub_item_back_ground_single_disabled = 2131166173;
    public static final int sub_item_back_ground_single_highlight = 2131166174;
    public static final int sub_item_back_ground_single_highlight_2 = 2131166175;
    public static final int sub_item_back_ground_top = 2131166176;
    public static final int sub_item_back_ground_top_disabled = 2131166177;
    public static final int sub_item_back_ground_top_highlight_2 = 2131166178;
    public static final int surname_mask_bottom = 2131166179;
    public static final int surname_mask_top = 2131166180;
    public static final int surname_popup_arrow_bottom = 2131166181;
    public static final int surname_popup_arrow_up = 2131166182;
    public static final int surname_popup_background = 2131166183;
    public static final int surname_popup_bottom_arrow = 2131166184;
    public static final int surname_popup_item_left = 2131166185;
    public static final int surname_popup_item_left_normal = 2131166186;
    public static final int surname_popup_item_middle = 2131166187;
    public static final int surname_popup_item_middle_normal = 2131166188;
    public static final int surname_popup_item_press = 2131166189;
    public static final int surname_popup_item_right = 2131166190;
    public static final int surname_popup_item_right_normal = 2131166191;
    public static final int surname_popup_item_special = 2131166192;
    public static final int surname_second_popup_bg = 2131166193;
    public static final int surname_second_popup_ex_bg = 2131166194;
    /**
     * The switch_ex_ fields pair each light form with a _dark form one value higher;
     * switch_ex_frame is 2131166200 and switch_ex_frame_dark is 2131166201, and the same holds for
     * mask, pressed and unpressed.
     */
    public static final int switch_bar_title_bar_bg = 2131166195;
    public static final int switch_bar_title_bar_lower_shadow = 2131166196;
    public static final int switch_bar_title_bar_upper_shadow = 2131166197;
    public static final int switch_ex_bottom_2 = 2131166198;
    public static final int switch_ex_bottom_dark = 2131166199;
    public static final int switch_ex_frame = 2131166200;
    public static final int switch_ex_frame_dark = 2131166201;
    public static final int switch_ex_frame_pressed = 2131166202;
    public static final int switch_ex_frame_pressed_dark = 2131166203;
    public static final int switch_ex_mask = 2131166204;
    public static final int switch_ex_mask_dark = 2131166205;
    public static final int switch_ex_pressed = 2131166206;
    public static final int switch_ex_pressed_dark = 2131166207;
    public static final int switch_ex_unpressed = 2131166208;
    public static final int switch_ex_unpressed_dark = 2131166209;
    public static final int tab_bar_shadow = 2131166210;
    /**
     * This trio uses plain, disabled, pressed order (2131166211 to 2131166213), unlike
     * add_round_s_btn_ and similar trios, where disabled comes first.
     */
    public static final int text_clear_btn = 2131166211;
    public static final int text_clear_btn_disabled = 2131166212;
    public static final int text_clear_btn_pressed = 2131166213;
    /**
     * After a jump of 9 from 2131166213, the thin_ fields start a run ending at 2131166269. The
     * thin_tick_mark_track_ fields sit 9 below the tick_mark_track_ ones (2131166249 - 2131166240
     * = 9), in the same bridge, end, mid, start order.
     */
    public static final int thin_lite_tick_mark_track_bridge = 2131166222;
    public static final int thin_lite_tick_mark_track_end = 2131166223;
    public static final int thin_lite_tick_mark_track_mid = 2131166224;
    public static final int thin_lite_tick_mark_track_start = 2131166225;
    public static final int thin_progress_control = 2131166226;
    public static final int thin_progress_control_disabled = 2131166227;
    public static final int thin_progress_disabled_mitara = 2131166228;
    public static final int thin_progress_error_mitara = 2131166229;
    public static final int thin_progress_horizontal_drawable_disabled = 2131166230;
    public static final int thin_progress_horizontal_drawable_failed = 2131166231;
    public static final int thin_progress_horizontal_drawable_normal = 2131166232;
    public static final int thin_progress_horizontal_drawable_unfocus = 2131166233;
    public static final int thin_progress_mitara = 2131166234;
    public static final int thin_progress_track_disabled_mitara = 2131166235;
    public static final int thin_progress_track_mitara = 2131166236;
    public static final int thin_progress_unfocused_mitara = 2131166237;
    public static final int thin_secondary_progress_mitara = 2131166238;
    public static final int thin_seekbar_scrubber_control_selector = 2131166239;
    public static final int thin_tick_mark_track_bridge = 2131166240;
    public static final int thin_tick_mark_track_end = 2131166241;
    public static final int thin_tick_mark_track_mid = 2131166242;
    public static final int thin_tick_mark_track_start = 2131166243;
    /**
     * The thin_timer_ fields sit 14 below the timer_ ones for bridge (2131166258 - 2131166244) and
     * 15 below for end and start, because timer_progress_control at 2131166259 has no thin_timer_
     * partner.
     */
    public static final int thin_timer_progress_bridge_2 = 2131166244;
    public static final int thin_timer_progress_end_2 = 2131166245;
    public static final int thin_timer_progress_start_2 = 2131166246;
    public static final int thin_timer_track_end = 2131166247;
    public static final int tick_mark_progress_control_2 = 2131166248;
    public static final int tick_mark_track_bridge = 2131166249;
    public static final int tick_mark_track_end = 2131166250;
    public static final int tick_mark_track_mid = 2131166251;
    public static final int tick_mark_track_start = 2131166252;
    public static final int time_picker_shadow = 2131166253;
    public static final int time_picker_widget_bg = 2131166254;
    public static final int time_picker_widget_bg_ex_new = 2131166255;
    public static final int time_picker_widget_bottom = 2131166256;
    public static final int time_picker_widget_lens = 2131166257;
    public static final int timer_progress_bridge_2 = 2131166258;
    public static final int timer_progress_control = 2131166259;
    public static final int timer_progress_end_2 = 2131166260;
    public static final int timer_progress_start_2 = 2131166261;
    public static final int timer_track_end = 2131166262;
    public static final int tip_toast_bg_dark = 2131166263;
    public static final int tip_toast_bg_light = 2131166264;
    public static final int title_back_btn_blue_securitycenter = 2131166265;
    public static final int title_bar_bg = 2131166266;
    public static final int title_bar_bg_blue_securitycenter = 2131166267;
    public static final int title_bar_bg_blue_securitycenter_corner = 2131166268;
    public static final int title_bar_bg_shadow_blue_securitycenter = 2131166269;
    /**
     * The steps here are 2 each, 2131166269 to 2131166271 to 2131166273, so title_bar_divider_bg
     * and title_bar_shadow are not adjacent.
     */
    public static final int title_bar_divider_bg = 2131166271;
    public static final int title_bar_shadow = 2131166273;
    public static final int title_bar_shadow_short = 2131166274;
    public static final int title_btn_back_blue_securitycenter = 2131166275;
    public static final int title_btn_back_blue_securitycenter_down = 2131166276;
    public static final int title_btn_blue_frame = 2131166277;
    public static final int title_btn_ok_blue_frame_backgournd = 2131166278;
    public static final int title_btn_ok_blue_frame_backgournd_actived = 2131166279;
    public static final int title_dot = 2131166280;
    /**
     * Blank finals, assigned 2131166281 and 2131166296 in the static initializer. The first
     * follows title_dot at 2131166280 directly, and the second leaves a step of 15 before it and 5
     * after it, to 2131166301.
     */
    public static final int title_light_shadow;
    public static final int titlebar_light;
    public static final int toast_action_btn_selector = 2131166301;
    public static final int toast_action_dismiss = 2131166302;
    public static final int toast_frame_mitara = 2131166303;
    public static final int topbar_bottom_line = 2131166307;
    public static final int transparent_drawable = 2131166309;
    /**
     * The web_search_ fields take 2131166333 to 2131166336, and win_background closes the class at
     * 2131166338, the largest value here. It is 16,317,309 below Integer.MAX_VALUE, so adding
     * larger offsets to it would overflow an int.
     */
    public static final int web_search_bottombar = 2131166333;
    public static final int web_search_bottombar_shadow = 2131166334;
    public static final int web_search_titlebar = 2131166335;
    public static final int web_search_titlebar_shadow = 2131166336;
    public static final int win_background = 2131166338;

    static {
        // Runs once, when the class is initialized, and gives each of the eight blank finals its
        // only value. Java's definite-assignment rules make a missing assignment or a second one
        // here a compile error. None of these lines reads another field, so their order does not
        // matter. Each value fills a step left between the inline constants, which keeps the whole
        // class in strict ascending order.
        feedback_title_btn_back = 2131165558;
        feedback_title_btn_ok = 2131165562;
        feedback_title_button_back_light = 2131165568;
        feedback_title_button_ok = 2131165569;
        feedback_title_light_button_ok = 2131165570;
        // 2131165877 sits directly below report_fragment_delete at 2131165878, which keeps the
        // feedback and report pairs in value order with their declared neighbours.
        report_fragment_add = 2131165877;
        title_light_shadow = 2131166281;
        // 2131166296 is the only blank-final value that is not within one of a neighbour: the
        // inline fields around titlebar_light are 2131166281 and 2131166301.
        titlebar_light = 2131166296;
    }
}
