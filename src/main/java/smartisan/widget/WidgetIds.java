/*
 * Holds a flat table of int constants, one per name, that other code reads by field name. Every
 * value has the high half 0x7f08, and the low half rises strictly as the names go in
 * character-code order, from action0 at 0x7f08000e to year at 0x7f0802e9, so no two names share a
 * value. Nothing here is computed or mutable, and no call order applies. Because each field is a
 * static final compile-time constant, javac copies its number into each class that reads it, so a
 * changed value reaches those classes only when they are recompiled.
 */
package smartisan.widget;

/**
 * The 342 names are spread over the 732 numbers from 0x7f08000e to 0x7f0802e9, so neighbours in
 * the list are often but not always one apart; a value has to be read from its own field, never
 * worked out from the field above or below it.
 */
public final class WidgetIds {
    /**
     * Lowest value in the table; '0' is 0x30 and '_' is 0x5F, so action0 sorts ahead of action_bar
     * at 0x7f08000f.
     */
    public static final int action0 = 0x7f08000e;
    public static final int action_bar = 0x7f08000f;
    public static final int action_bar_activity_content = 0x7f080010;
    public static final int action_bar_container = 0x7f080011;
    public static final int action_bar_root = 0x7f080012;
    public static final int action_bar_spinner = 0x7f080013;
    public static final int action_bar_subtitle = 0x7f080014;
    public static final int action_bar_title = 0x7f080015;
    public static final int action_btn = 0x7f080016;
    public static final int action_container = 0x7f080017;
    public static final int action_context_bar = 0x7f080018;
    public static final int action_divider = 0x7f080019;
    public static final int action_image = 0x7f08001a;
    public static final int action_img = 0x7f08001b;
    public static final int action_menu_divider = 0x7f08001c;
    public static final int action_menu_presenter = 0x7f08001d;
    public static final int action_mode_bar = 0x7f08001e;
    public static final int action_mode_bar_stub = 0x7f08001f;
    public static final int action_mode_close_button = 0x7f080020;
    /**
     * The numbers skip here: action_mode_close_button is 0x7f080020 and action_text is 0x7f080022,
     * so adding 1 to the previous field gives a value that belongs to no name in this table.
     */
    public static final int action_text = 0x7f080022;
    /**
     * actions comes after every action_ name because '_' (0x5F) is below 's' (0x73); the order
     * compares character codes one by one and ignores word length.
     */
    public static final int actions = 0x7f080023;
    public static final int activity_chooser_view_content = 0x7f080024;
    public static final int add = 0x7f080025;
    public static final int alert = 0x7f080027;
    public static final int alertTitle = 0x7f080028;
    public static final int allinone_image_next = 0x7f080029;
    public static final int allinone_image_previous = 0x7f08002a;
    public static final int allinone_titilebar = 0x7f08002b;
    public static final int always = 0x7f08002c;
    public static final int amPm = 0x7f08002d;
    public static final int am_pm_divider = 0x7f08002e;
    public static final int app_info_icon = 0x7f08002f;
    public static final int app_info_summary = 0x7f080030;
    public static final int app_info_title = 0x7f080031;
    public static final int areaIcon = 0x7f080033;
    public static final int arrow = 0x7f080034;
    public static final int arrow_bottom = 0x7f080035;
    public static final int back = 0x7f080039;
    public static final int beginning = 0x7f08003c;
    public static final int bhm_content_layout = 0x7f08003d;
    public static final int bhm_item_layout = 0x7f08003e;
    public static final int bhm_list_view_layout = 0x7f08003f;
    public static final int both = 0x7f080041;
    public static final int bottom = 0x7f080042;
    public static final int bottom_action_bar = 0x7f080043;
    public static final int bottom_panel = 0x7f080048;
    public static final int bottom_shadow = 0x7f080049;
    public static final int btn_back = 0x7f080051;
    public static final int btn_cancel_left = 0x7f080052;
    public static final int btn_cancel_right = 0x7f080053;
    public static final int btn_ok = 0x7f080054;
    public static final int buttonPanel = 0x7f08005a;
    /**
     * buttonPanel (0x7f08005a) precedes buttons_layout (0x7f08005b) because the capital 'P' is
     * 0x50 and 's' is 0x73; uppercase letters sort below lowercase ones.
     */
    public static final int buttons_layout = 0x7f08005b;
    public static final int calendar_view = 0x7f08005c;
    public static final int cancel = 0x7f08005d;
    public static final int cancel_action = 0x7f08005e;
    public static final int checkbox = 0x7f08005f;
    public static final int chips_view = 0x7f080060;
    public static final int chronometer = 0x7f080061;
    public static final int collapseActionView = 0x7f080064;
    public static final int combined_list_view = 0x7f080065;
    public static final int combined_list_view_view_stub = 0x7f080066;
    public static final int confirm = 0x7f080068;
    public static final int container = 0x7f080069;
    public static final int content = 0x7f08006a;
    public static final int contentPanel = 0x7f08006b;
    public static final int content_list = 0x7f08006c;
    public static final int count = 0x7f080070;
    public static final int custom = 0x7f080072;
    public static final int customPanel = 0x7f080073;
    /**
     * d0_label to d6_label take seven consecutive values, 0x7f080074 to 0x7f08007a, so dN_label
     * equals d0_label plus N for N from 0 to 6; for example d4_label is 0x7f080074 + 4 =
     * 0x7f080078.
     */
    public static final int d0_label = 0x7f080074;
    public static final int d1_label = 0x7f080075;
    public static final int d2_label = 0x7f080076;
    public static final int d3_label = 0x7f080077;
    public static final int d4_label = 0x7f080078;
    public static final int d5_label = 0x7f080079;
    public static final int d6_label = 0x7f08007a;
    /**
     * dark at 0x7f08007b directly follows d6_label since '6' (0x36) is below 'a' (0x61), which
     * keeps digits ahead of letters in the order.
     */
    public static final int dark = 0x7f08007b;
    public static final int date = 0x7f08007c;
    public static final int date_picker = 0x7f08007d;
    public static final int date_time_picker = 0x7f08007e;
    public static final int date_title = 0x7f08007f;
    public static final int day = 0x7f080080;
    public static final int day_names = 0x7f080081;
    public static final int decor_content_parent = 0x7f080082;
    public static final int default_activity_button = 0x7f080083;
    public static final int delete = 0x7f080084;
    public static final int devide = 0x7f08008f;
    public static final int disableHome = 0x7f08009f;
    public static final int divider = 0x7f0800a1;
    public static final int divider_layout = 0x7f0800a2;
    public static final int divider_of_notify_top_line = 0x7f0800a3;
    public static final int divider_set_time_top_line = 0x7f0800a4;
    public static final int drop = 0x7f0800a6;
    public static final int edit_query = 0x7f0800ae;
    public static final int editor = 0x7f0800af;
    public static final int empty = 0x7f0800b4;
    public static final int empty_action_btn = 0x7f0800b5;
    public static final int empty_image = 0x7f0800b6;
    public static final int empty_primary_hint = 0x7f0800b8;
    public static final int empty_secondary_hint = 0x7f0800ba;
    public static final int end = 0x7f0800bc;
    public static final int end_padder = 0x7f0800bd;
    public static final int expand_activities_button = 0x7f0800c0;
    public static final int expanded_menu = 0x7f0800c1;
    public static final int extended_view1 = 0x7f0800c5;
    public static final int extended_view2 = 0x7f0800c6;
    public static final int goto_browser = 0x7f0800ee;
    /**
     * grid_view at 0x7f0800f3 and gridview at 0x7f0800f4 are separate names with separate values,
     * so writing one for the other compiles without error but refers to a different number.
     */
    public static final int grid_view = 0x7f0800f3;
    public static final int gridview = 0x7f0800f4;
    /**
     * highlightBlue and highlightRed sit next to each other at 0x7f0800fd and 0x7f0800fe, with 'B'
     * (0x42) ahead of 'R' (0x52).
     */
    public static final int highlightBlue = 0x7f0800fd;
    public static final int highlightRed = 0x7f0800fe;
    public static final int home = 0x7f080100;
    public static final int homeAsUp = 0x7f080101;
    public static final int hour = 0x7f080108;
    /**
     * icon, iconArea, iconContainer, iconList and icon_group run from 0x7f080109 to 0x7f08010d;
     * capitals (0x41 to 0x5A) sort below '_' (0x5F), which places the camel-case names before
     * icon_group.
     */
    public static final int icon = 0x7f080109;
    public static final int iconArea = 0x7f08010a;
    public static final int iconContainer = 0x7f08010b;
    public static final int iconList = 0x7f08010c;
    public static final int icon_group = 0x7f08010d;
    public static final int id_combol_secondary_bar_layout = 0x7f080111;
    public static final int id_combol_secondary_bar_mask = 0x7f080112;
    public static final int id_combol_title_bar_bottom_mask = 0x7f080113;
    public static final int id_combol_title_bar_layout = 0x7f080114;
    public static final int id_searchbar_shadow = 0x7f080115;
    public static final int id_smartisan_bar_shadow = 0x7f080116;
    public static final int id_smartisan_spinner_text = 0x7f080117;
    public static final int ifRoom = 0x7f080118;
    public static final int image = 0x7f080119;
    public static final int imageview = 0x7f08011b;
    public static final int imageview_drag = 0x7f08011c;
    public static final int indicator = 0x7f08011d;
    public static final int info = 0x7f08011e;
    public static final int item_check = 0x7f080120;
    public static final int item_summary = 0x7f080122;
    public static final int item_title = 0x7f080123;
    public static final int iv_letter_bar_shadow = 0x7f08012d;
    public static final int label = 0x7f080134;
    public static final int left = 0x7f080137;
    public static final int leftSpacer = 0x7f080138;
    public static final int left_btn = 0x7f080139;
    public static final int left_container = 0x7f08013a;
    public static final int left_icon = 0x7f08013b;
    public static final int left_iv = 0x7f08013c;
    public static final int left_placeholder = 0x7f08013d;
    public static final int left_widget = 0x7f08013e;
    public static final int light = 0x7f080141;
    /**
     * line1 and line3 hold the consecutive values 0x7f080142 and 0x7f080143, so the digit in a
     * name does not predict its number.
     */
    public static final int line1 = 0x7f080142;
    public static final int line3 = 0x7f080143;
    public static final int linearlayout_list = 0x7f080144;
    public static final int listMode = 0x7f080145;
    public static final int list_item = 0x7f080147;
    public static final int ll_group_button_container = 0x7f08014f;
    public static final int longButton = 0x7f08015a;
    public static final int main_switcher = 0x7f08015d;
    public static final int marquee = 0x7f080161;
    public static final int media_actions = 0x7f080162;
    /**
     * menu_closed through menu_title_container take 0x7f080163 to 0x7f08016d without a gap;
     * menu_dialog_title_bar and its _container and _parent forms sit at 0x7f080164 to 0x7f080166,
     * the shortest first.
     */
    public static final int menu_closed = 0x7f080163;
    public static final int menu_dialog_title_bar = 0x7f080164;
    public static final int menu_dialog_title_bar_container = 0x7f080165;
    public static final int menu_dialog_title_bar_parent = 0x7f080166;
    public static final int menu_icon = 0x7f080167;
    public static final int menu_list = 0x7f080168;
    public static final int menu_list_bottom_divider = 0x7f080169;
    public static final int menu_selected = 0x7f08016a;
    public static final int menu_text = 0x7f08016b;
    public static final int menu_title = 0x7f08016c;
    public static final int menu_title_container = 0x7f08016d;
    public static final int message = 0x7f08016e;
    public static final int mid_container = 0x7f08016f;
    /**
     * mid_container (0x7f08016f) precedes middle (0x7f080170) because '_' (0x5F) is below 'd'
     * (0x64).
     */
    public static final int middle = 0x7f080170;
    public static final int minute = 0x7f080171;
    public static final int mix = 0x7f080173;
    public static final int month = 0x7f080174;
    public static final int multiply = 0x7f080175;
    public static final int network_view = 0x7f080176;
    public static final int never = 0x7f080177;
    public static final int none = 0x7f080179;
    /**
     * normal (0x7f08017a) precedes normalWithIcon (0x7f08017b): a name that is a prefix of another
     * sorts first.
     */
    public static final int normal = 0x7f08017a;
    public static final int normalWithIcon = 0x7f08017b;
    public static final int notification_background = 0x7f08017c;
    public static final int notification_main_column = 0x7f08017d;
    public static final int notification_main_column_container = 0x7f08017e;
    public static final int parentPanel = 0x7f080184;
    public static final int password = 0x7f080186;
    public static final int pickers = 0x7f080188;
    public static final int place_holder = 0x7f080189;
    public static final int poprelative = 0x7f08018b;
    public static final int popup_name = 0x7f08018d;
    public static final int primary_title = 0x7f080197;
    public static final int primary_title_shadow = 0x7f080198;
    /**
     * The six progress names hold 0x7f08019d, 0x7f08019e, 0x7f0801a1, 0x7f0801a2, 0x7f0801a4 and
     * 0x7f0801a5; the skips mean the group cannot be walked by adding 1 to the first value.
     */
    public static final int progress = 0x7f08019d;
    public static final int progress_circular = 0x7f08019e;
    public static final int progress_dialog_content = 0x7f0801a1;
    public static final int progress_dialog_title = 0x7f0801a2;
    public static final int progress_horizontal = 0x7f0801a4;
    public static final int progress_view = 0x7f0801a5;
    /**
     * quickDelete (0x7f0801a8) precedes quickbar_left_letters_bar (0x7f0801a9) because the
     * ordering is case-sensitive: 'D' is 0x44 and 'b' is 0x62.
     */
    public static final int quickDelete = 0x7f0801a8;
    public static final int quickbar_left_letters_bar = 0x7f0801a9;
    public static final int quickbar_right_grid_view = 0x7f0801aa;
    public static final int radio = 0x7f0801ab;
    public static final int range = 0x7f0801ac;
    public static final int refresh_btn = 0x7f0801b4;
    public static final int refresh_layout = 0x7f0801b7;
    /**
     * The eleven revone_popupwindow_ names fill 0x7f0801cb to 0x7f0801d5 with no gap; within them
     * button1 to button3 are 0x7f0801ce to 0x7f0801d0, so buttonN equals button1 plus N minus 1,
     * e.g. button3 = 0x7f0801ce + 2 = 0x7f0801d0.
     */
    public static final int revone_popupwindow_content = 0x7f0801cb;
    public static final int revone_popupwindow_dialog_arrow_down = 0x7f0801cc;
    public static final int revone_popupwindow_dialog_arrow_up = 0x7f0801cd;
    public static final int revone_popupwindow_dialog_button1 = 0x7f0801ce;
    public static final int revone_popupwindow_dialog_button2 = 0x7f0801cf;
    public static final int revone_popupwindow_dialog_button3 = 0x7f0801d0;
    public static final int revone_popupwindow_dialog_icon = 0x7f0801d1;
    public static final int revone_popupwindow_dialog_layout_content = 0x7f0801d2;
    public static final int revone_popupwindow_dialog_message = 0x7f0801d3;
    public static final int revone_popupwindow_dialog_scrollView = 0x7f0801d4;
    public static final int revone_popupwindow_dialog_title = 0x7f0801d5;
    /**
     * rightExpandView (0x7f0801d7) and rightSpacer (0x7f0801d8) come before right_btn (0x7f0801d9)
     * because 'E' (0x45) and 'S' (0x53) are below '_' (0x5F).
     */
    public static final int rightExpandView = 0x7f0801d7;
    public static final int rightSpacer = 0x7f0801d8;
    public static final int right_btn = 0x7f0801d9;
    public static final int right_container = 0x7f0801da;
    public static final int right_icon = 0x7f0801db;
    public static final int right_iv = 0x7f0801dc;
    public static final int right_placeholder = 0x7f0801dd;
    public static final int right_side = 0x7f0801df;
    public static final int right_view_component = 0x7f0801e1;
    public static final int right_widget = 0x7f0801e2;
    /**
     * The eleven sb_ names fill 0x7f0801e5 to 0x7f0801ef with no gap; sb_edit, sb_edit_layout_bg
     * and sb_editableTabContainer keep that order because the shorter name comes first and '_'
     * (0x5F) is below 'a' (0x61).
     */
    public static final int sb_btn_cancel = 0x7f0801e5;
    public static final int sb_btn_layout = 0x7f0801e6;
    public static final int sb_btn_submit = 0x7f0801e7;
    public static final int sb_btn_top_divider = 0x7f0801e8;
    public static final int sb_edit = 0x7f0801e9;
    public static final int sb_edit_layout_bg = 0x7f0801ea;
    public static final int sb_editableTabContainer = 0x7f0801eb;
    public static final int sb_rb_playlist = 0x7f0801ec;
    public static final int sb_rg_tabwidget = 0x7f0801ed;
    public static final int sb_tab_bar = 0x7f0801ee;
    public static final int sb_tab_zone = 0x7f0801ef;
    public static final int screen = 0x7f0801f0;
    public static final int scrollIndicatorDown = 0x7f0801f2;
    public static final int scrollIndicatorUp = 0x7f0801f3;
    public static final int scrollView = 0x7f0801f4;
    public static final int search = 0x7f0801f5;
    public static final int search_badge = 0x7f0801f6;
    public static final int search_bar = 0x7f0801f7;
    public static final int search_bar_cancel_button = 0x7f0801f8;
    public static final int search_bar_clear_text = 0x7f0801f9;
    public static final int search_bar_edit_layout = 0x7f0801fa;
    public static final int search_bar_edit_text = 0x7f0801fb;
    public static final int search_bar_left_icon = 0x7f0801fc;
    public static final int search_bar_right_view = 0x7f0801fd;
    public static final int search_bar_right_view_container = 0x7f0801fe;
    public static final int search_bar_secondary_filter = 0x7f0801ff;
    public static final int search_bar_secondary_filter_btn = 0x7f080200;
    public static final int search_bar_secondary_filter_divider = 0x7f080201;
    /**
     * search_button (0x7f080202) follows all eleven names starting with search_bar, 0x7f0801f7 to
     * 0x7f080201, because after search_b the letter 'a' is below 'u'.
     */
    public static final int search_button = 0x7f080202;
    public static final int search_close_btn = 0x7f080203;
    public static final int search_edit_frame = 0x7f080204;
    public static final int search_go_btn = 0x7f080206;
    public static final int search_item_check = 0x7f080207;
    public static final int search_item_icon = 0x7f080208;
    public static final int search_item_text = 0x7f080209;
    public static final int search_mag_icon = 0x7f08020a;
    public static final int search_option_listview = 0x7f08020b;
    public static final int search_plate = 0x7f08020c;
    public static final int search_src_text = 0x7f08020d;
    public static final int search_voice_btn = 0x7f08020e;
    public static final int search_webview = 0x7f08020f;
    public static final int secondary_bar_container = 0x7f08021e;
    public static final int secondary_bar_shadow = 0x7f08021f;
    public static final int section_arrow = 0x7f080220;
    public static final int section_info = 0x7f080221;
    public static final int section_message = 0x7f080223;
    public static final int section_primary_title = 0x7f080224;
    public static final int section_subtitle = 0x7f080225;
    public static final int section_title = 0x7f080226;
    public static final int select_dialog_listview = 0x7f080229;
    public static final int separator = 0x7f08022c;
    public static final int setting = 0x7f08022d;
    public static final int shadow_divider = 0x7f08023d;
    public static final int shortcut = 0x7f080241;
    public static final int showCustom = 0x7f080242;
    public static final int showHome = 0x7f080243;
    public static final int showTitle = 0x7f080244;
    public static final int shrink_longButton = 0x7f080245;
    public static final int single = 0x7f080246;
    public static final int single_list_view = 0x7f080247;
    public static final int small = 0x7f08024a;
    public static final int smallButton = 0x7f08024b;
    public static final int smartisan_id_combo_titlebar_left_btn = 0x7f080251;
    public static final int smartisan_id_combo_titlebar_right_btn1 = 0x7f080252;
    /**
     * Names are ordered as strings, not numbers, so btn10 (0x7f080253) sits between btn1
     * (0x7f080252) and btn2 (0x7f080254); buttons 2 to 9 follow btnN = 0x7f080252 + N, e.g. btn9 =
     * 0x7f080252 + 9 = 0x7f08025b, while btn1 and btn10 do not fit that rule.
     */
    public static final int smartisan_id_combo_titlebar_right_btn10 = 0x7f080253;
    public static final int smartisan_id_combo_titlebar_right_btn2 = 0x7f080254;
    public static final int smartisan_id_combo_titlebar_right_btn3 = 0x7f080255;
    public static final int smartisan_id_combo_titlebar_right_btn4 = 0x7f080256;
    public static final int smartisan_id_combo_titlebar_right_btn5 = 0x7f080257;
    public static final int smartisan_id_combo_titlebar_right_btn6 = 0x7f080258;
    public static final int smartisan_id_combo_titlebar_right_btn7 = 0x7f080259;
    public static final int smartisan_id_combo_titlebar_right_btn8 = 0x7f08025a;
    public static final int smartisan_id_combo_titlebar_right_btn9 = 0x7f08025b;
    public static final int smartisan_iv_btn_group_shadow = 0x7f08025c;
    public static final int smartisan_sb_txt_title = 0x7f08025d;
    public static final int spacer = 0x7f080267;
    public static final int spinner = 0x7f080268;
    public static final int split_action_bar = 0x7f080269;
    public static final int src_atop = 0x7f08026a;
    public static final int src_in = 0x7f08026b;
    public static final int src_over = 0x7f08026c;
    public static final int status_bar_latest_event_content = 0x7f08026d;
    public static final int submenuarrow = 0x7f08026e;
    public static final int submit_area = 0x7f080270;
    public static final int subtitle = 0x7f080271;
    /**
     * The seven surname_ names fill 0x7f080272 to 0x7f080278 in order; surname_popup_bottom_arrow
     * precedes surname_popup_top_arrow because 'b' is below 't'.
     */
    public static final int surname_bottom_mask = 0x7f080272;
    public static final int surname_container = 0x7f080273;
    public static final int surname_content = 0x7f080274;
    public static final int surname_content_frame = 0x7f080275;
    public static final int surname_popup_bottom_arrow = 0x7f080276;
    public static final int surname_popup_top_arrow = 0x7f080277;
    public static final int surname_top_mask = 0x7f080278;
    public static final int switchex = 0x7f080279;
    public static final int tab = 0x7f08027a;
    public static final int tabMode = 0x7f08027b;
    public static final int text = 0x7f080282;
    /**
     * text2 (0x7f080284) comes before textSpacerNoButtons (0x7f080285) since '2' (0x32) is below
     * 'S' (0x53); the step from text at 0x7f080282 skips one number.
     */
    public static final int text2 = 0x7f080284;
    public static final int textSpacerNoButtons = 0x7f080285;
    public static final int text_layout = 0x7f080287;
    public static final int time = 0x7f080288;
    public static final int time_picker = 0x7f080289;
    public static final int title = 0x7f08028a;
    public static final int title_template = 0x7f080294;
    public static final int top = 0x7f08029f;
    public static final int topPanel = 0x7f0802a0;
    /**
     * topPanel (0x7f0802a0) and top_panel (0x7f0802a1) are different fields; the capital 'P'
     * (0x50) sorts below '_' (0x5F), and using one in place of the other still compiles.
     */
    public static final int top_panel = 0x7f0802a1;
    public static final int top_shadow = 0x7f0802a2;
    public static final int top_space = 0x7f0802a3;
    public static final int tv_sub_title = 0x7f0802b1;
    /**
     * tv_sub_title (0x7f0802b1) and tv_title (0x7f0802b2) are distinct from subtitle (0x7f080271)
     * and title (0x7f08028a) above; each name keeps its own number.
     */
    public static final int tv_title = 0x7f0802b2;
    public static final int up = 0x7f0802b6;
    public static final int useLogo = 0x7f0802b7;
    public static final int viewpager = 0x7f0802df;
    public static final int withAction = 0x7f0802e6;
    public static final int withText = 0x7f0802e7;
    public static final int wrap_content = 0x7f0802e8;
    /**
     * Highest value in the table; a name that sorts after year would need a number above
     * 0x7f0802e9 to keep the values rising with the names.
     */
    public static final int year = 0x7f0802e9;
}
