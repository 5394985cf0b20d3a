/*
 * Holds a flat table of named int constants and nothing else: no methods, no mutable state and no
 * calls between members, so it needs no call order. Most constants take a literal at their
 * declaration. A smaller group, the feedback-related names and a few others, are blank finals
 * assigned in the static initializer at the bottom. Both groups read the same to callers, but they
 * differ in how the compiler treats them. Across the file the values rise in the same order as the
 * names are listed, and new entries should keep that ordering and stay unique.
 */
package com.draberen.feedbackhelper;

/**
 * Declared final so no subclass can be made from it, and every member is static, so callers read
 * the values through the class name with no instance involved.
 */
public final class ViewIds {
    /**
     * A static final int set from a literal is a constant variable: javac copies the value into
     * every class that reads it, so a changed value only takes effect in callers that are
     * recompiled. Reading it does not trigger initialization of this class either.
     */
    public static final int action0 = 2131230734;
    public static final int action_bar = 2131230735;
    public static final int action_bar_activity_content = 2131230736;
    public static final int action_bar_container = 2131230737;
    public static final int action_bar_root = 2131230738;
    public static final int action_bar_spinner = 2131230739;
    public static final int action_bar_subtitle = 2131230740;
    public static final int action_bar_title = 2131230741;
    public static final int action_btn = 2131230742;
    public static final int action_container = 2131230743;
    public static final int action_context_bar = 2131230744;
    public static final int action_divider = 2131230745;
    public static final int action_image = 2131230746;
    public static final int action_img = 2131230747;
    public static final int action_menu_divider = 2131230748;
    public static final int action_menu_presenter = 2131230749;
    public static final int action_mode_bar = 2131230750;
    public static final int action_mode_bar_stub = 2131230751;
    public static final int action_mode_close_button = 2131230752;
    /**
     * The value here skips 2131230753 after action_mode_close_button; the sequence has gaps like
     * this throughout, and nothing in this class depends on the values being contiguous.
     */
    public static final int action_text = 2131230754;
    public static final int actions = 2131230755;
    public static final int activity_chooser_view_content = 2131230756;
    public static final int add = 2131230757;
    public static final int alert = 2131230759;
    public static final int alertTitle = 2131230760;
    public static final int allinone_image_next = 2131230761;
    public static final int allinone_image_previous = 2131230762;
    public static final int allinone_titilebar = 2131230763;
    public static final int always = 2131230764;
    public static final int amPm = 2131230765;
    public static final int am_pm_divider = 2131230766;
    public static final int app_info_icon = 2131230767;
    public static final int app_info_summary = 2131230768;
    public static final int app_info_title = 2131230769;
    public static final int areaIcon = 2131230771;
    public static final int arrow = 2131230772;
    public static final int arrow_bottom = 2131230773;
    public static final int back = 2131230777;
    public static final int beginning = 2131230780;
    public static final int bhm_content_layout = 2131230781;
    public static final int bhm_item_layout = 2131230782;
    public static final int bhm_list_view_layout = 2131230783;
    public static final int both = 2131230785;
    public static final int bottom = 2131230786;
    public static final int bottom_action_bar = 2131230787;
    public static final int bottom_panel = 2131230792;
    public static final int bottom_shadow = 2131230793;
    public static final int btn_back = 2131230801;
    public static final int btn_cancel_left = 2131230802;
    public static final int btn_cancel_right = 2131230803;
    public static final int btn_ok = 2131230804;
    /**
     * A blank final with no initializer, so it is not a constant expression. Its value is assigned
     * in the static block below and read at run time, after class initialization. It cannot serve
     * as a switch case label, unlike the literal-initialized fields.
     */
    public static final int bug2go_addpic;
    public static final int buttonPanel = 2131230810;
    public static final int buttons_layout = 2131230811;
    public static final int calendar_view = 2131230812;
    public static final int cancel = 2131230813;
    public static final int cancel_action = 2131230814;
    public static final int checkbox = 2131230815;
    public static final int chips_view = 2131230816;
    public static final int chronometer = 2131230817;
    public static final int collapseActionView = 2131230820;
    public static final int combined_list_view = 2131230821;
    public static final int combined_list_view_view_stub = 2131230822;
    public static final int confirm = 2131230824;
    public static final int container = 2131230825;
    public static final int content = 2131230826;
    public static final int contentPanel = 2131230827;
    public static final int content_list = 2131230828;
    public static final int count = 2131230832;
    public static final int custom = 2131230834;
    public static final int customPanel = 2131230835;
    /**
     * The seven dN_label constants form an unbroken run, so dN_label equals d0_label + N for N
     * from 0 to 6. For example, d3_label is 2131230836 + 3 = 2131230839. Inserting another value
     * inside this run would break that relation.
     */
    public static final int d0_label = 2131230836;
    public static final int d1_label = 2131230837;
    public static final int d2_label = 2131230838;
    public static final int d3_label = 2131230839;
    public static final int d4_label = 2131230840;
    public static final int d5_label = 2131230841;
    public static final int d6_label = 2131230842;
    public static final int dark = 2131230843;
    public static final int date = 2131230844;
    public static final int date_picker = 2131230845;
    public static final int date_time_picker = 2131230846;
    public static final int date_title = 2131230847;
    public static final int day = 2131230848;
    public static final int day_names = 2131230849;
    public static final int decor_content_parent = 2131230850;
    public static final int default_activity_button = 2131230851;
    public static final int delete = 2131230852;
    public static final int devide = 2131230863;
    public static final int disableHome = 2131230879;
    public static final int div = 2131230880;
    public static final int divider = 2131230881;
    public static final int divider_layout = 2131230882;
    public static final int divider_of_notify_top_line = 2131230883;
    public static final int divider_set_time_top_line = 2131230884;
    public static final int drop = 2131230886;
    public static final int edit_query = 2131230894;
    public static final int editor = 2131230895;
    public static final int empty = 2131230900;
    public static final int empty_action_btn = 2131230901;
    public static final int empty_image = 2131230902;
    public static final int empty_primary_hint = 2131230904;
    public static final int empty_secondary_hint = 2131230906;
    public static final int end = 2131230908;
    public static final int end_padder = 2131230909;
    /**
     * Blank final assigned 2131230911 in the static block, which sits between end_padder
     * (2131230909) and expand_activities_button (2131230912). That keeps the ascending order even
     * though the value is not written here.
     */
    public static final int et_problem_description;
    public static final int expand_activities_button = 2131230912;
    public static final int expanded_menu = 2131230913;
    public static final int extended_view1 = 2131230917;
    public static final int extended_view2 = 2131230918;
    /**
     * These eleven feedback_ fields, down to feedback_user_info_email, are all blank finals. The
     * static block gives them the consecutive values 2131230922 through 2131230932 in the same
     * order as declared here. For example, feedback_btn_back is 2131230922, feedback_submit is
     * 2131230929 and feedback_user_info_email is 2131230932.
     */
    public static final int feedback_btn_back;
    public static final int feedback_btn_ok;
    public static final int feedback_dialog_content;
    public static final int feedback_dialog_message;
    public static final int feedback_dialog_negativeButton;
    public static final int feedback_dialog_positiveButton;
    public static final int feedback_place_holder;
    public static final int feedback_submit;
    public static final int feedback_title_bar_shadow;
    public static final int feedback_tv_title;
    public static final int feedback_user_info_email;
    public static final int gd_problem_screen_shots;
    public static final int goto_browser = 2131230958;
    /**
     * grid_del and grid_item are assigned in the static block (2131230959 and 2131230962) while
     * their neighbours grid_frame and grid_view carry literals (2131230961 and 2131230963).
     * Together the four still run in ascending declaration order. Any new value in this range must
     * avoid all four.
     */
    public static final int grid_del;
    public static final int grid_frame = 2131230961;
    public static final int grid_item;
    public static final int grid_view = 2131230963;
    public static final int gridview = 2131230964;
    public static final int highlightBlue = 2131230973;
    public static final int highlightRed = 2131230974;
    public static final int home = 2131230976;
    public static final int homeAsUp = 2131230977;
    public static final int hour = 2131230984;
    public static final int icon = 2131230985;
    public static final int iconArea = 2131230986;
    public static final int iconContainer = 2131230987;
    public static final int iconList = 2131230988;
    public static final int icon_group = 2131230989;
    public static final int id_combol_secondary_bar_layout = 2131230993;
    public static final int id_combol_secondary_bar_mask = 2131230994;
    public static final int id_combol_title_bar_bottom_mask = 2131230995;
    public static final int id_combol_title_bar_layout = 2131230996;
    public static final int id_searchbar_shadow = 2131230997;
    public static final int id_smartisan_bar_shadow = 2131230998;
    public static final int id_smartisan_spinner_text = 2131230999;
    public static final int ifRoom = 2131231000;
    public static final int image = 2131231001;
    public static final int imageview = 2131231003;
    public static final int imageview_drag = 2131231004;
    public static final int indicator = 2131231005;
    public static final int info = 2131231006;
    public static final int item_check = 2131231008;
    public static final int item_summary = 2131231010;
    public static final int item_title = 2131231011;
    public static final int iv_letter_bar_shadow = 2131231021;
    public static final int label = 2131231028;
    /**
     * Blank final set to 2131231029 in the static block. That fits between label (2131231028) and
     * left (2131231031), leaving 2131231030 unused.
     */
    public static final int launcher_container;
    public static final int left = 2131231031;
    public static final int leftSpacer = 2131231032;
    public static final int left_btn = 2131231033;
    public static final int left_container = 2131231034;
    public static final int left_icon = 2131231035;
    public static final int left_iv = 2131231036;
    public static final int left_placeholder = 2131231037;
    public static final int left_widget = 2131231038;
    public static final int light = 2131231041;
    public static final int line1 = 2131231042;
    public static final int line3 = 2131231043;
    public static final int linearlayout_list = 2131231044;
    public static final int listMode = 2131231045;
    public static final int list_item = 2131231047;
    public static final int ll_group_button_container = 2131231055;
    public static final int longButton = 2131231066;
    public static final int main_switcher = 2131231069;
    public static final int marquee = 2131231073;
    public static final int media_actions = 2131231074;
    public static final int menu_closed = 2131231075;
    public static final int menu_dialog_title_bar = 2131231076;
    public static final int menu_dialog_title_bar_container = 2131231077;
    public static final int menu_dialog_title_bar_parent = 2131231078;
    public static final int menu_icon = 2131231079;
    public static final int menu_list = 2131231080;
    public static final int menu_list_bottom_divider = 2131231081;
    public static final int menu_selected = 2131231082;
    public static final int menu_text = 2131231083;
    public static final int menu_title = 2131231084;
    public static final int menu_title_container = 2131231085;
    public static final int message = 2131231086;
    public static final int mid_container = 2131231087;
    public static final int middle = 2131231088;
    public static final int minute = 2131231089;
    public static final int mix = 2131231091;
    public static final int month = 2131231092;
    public static final int multiply = 2131231093;
    public static final int network_view = 2131231094;
    public static final int never = 2131231095;
    public static final int none = 2131231097;
    public static final int normal = 2131231098;
    public static final int normalWithIcon = 2131231099;
    public static final int notification_background = 2131231100;
    public static final int notification_main_column = 2131231101;
    public static final int notification_main_column_container = 2131231102;
    public static final int parentPanel = 2131231108;
    public static final int password = 2131231110;
    public static final int pickers = 2131231112;
    public static final int place_holder = 2131231113;
    public static final int poprelative = 2131231115;
    public static final int popup_info_text = 2131231116;
    public static final int popup_name = 2131231117;
    public static final int primary_title = 2131231127;
    public static final int primary_title_shadow = 2131231128;
    public static final int progress = 2131231133;
    public static final int progress_circular = 2131231134;
    public static final int progress_dialog_content = 2131231137;
    public static final int progress_dialog_title = 2131231138;
    public static final int progress_horizontal = 2131231140;
    public static final int progress_view = 2131231141;
    public static final int quickDelete = 2131231144;
    public static final int quickbar_left_letters_bar = 2131231145;
    public static final int quickbar_right_grid_view = 2131231146;
    public static final int radio = 2131231147;
    public static final int range = 2131231148;
    public static final int refresh_btn = 2131231156;
    public static final int refresh_layout = 2131231159;
    public static final int revone_popupwindow_content = 2131231179;
    public static final int revone_popupwindow_dialog_arrow_down = 2131231180;
    public static final int revone_popupwindow_dialog_arrow_up = 2131231181;
    public static final int revone_popupwindow_dialog_button1 = 2131231182;
    public static final int revone_popupwindow_dialog_button2 = 2131231183;
    public static final int revone_popupwindow_dialog_button3 = 2131231184;
    public static final int revone_popupwindow_dialog_icon = 2131231185;
    public static final int revone_popupwindow_dialog_layout_content = 2131231186;
    public static final int revone_popupwindow_dialog_message = 2131231187;
    public static final int revone_popupwindow_dialog_scrollView = 2131231188;
    public static final int revone_popupwindow_dialog_title = 2131231189;
    public static final int rightExpandView = 2131231191;
    public static final int rightSpacer = 2131231192;
    public static final int right_btn = 2131231193;
    public static final int right_container = 2131231194;
    public static final int right_icon = 2131231195;
    public static final int right_iv = 2131231196;
    public static final int right_placeholder = 2131231197;
    public static final int right_side = 2131231199;
    public static final int right_view_component = 2131231201;
    public static final int right_widget = 2131231202;
    public static final int sb_btn_cancel = 2131231205;
    public static final int sb_btn_layout = 2131231206;
    public static final int sb_btn_submit = 2131231207;
    public static final int sb_btn_top_divider = 2131231208;
    public static final int sb_edit = 2131231209;
    public static final int sb_edit_layout_bg = 2131231210;
    public static final int sb_editableTabContainer = 2131231211;
    public static final int sb_rb_playlist = 2131231212;
    public static final int sb_rg_tabwidget = 2131231213;
    public static final int sb_tab_bar = 2131231214;
    public static final int sb_tab_zone = 2131231215;
    public static final int screen = 2131231216;
    public static final int scrollIndicatorDown = 2131231218;
    public static final int scrollIndicatorUp = 2131231219;
    public static final int scrollView = 2131231220;
    public static final int search = 2131231221;
    public static final int search_badge = 2131231222;
    public static final int search_bar = 2131231223;
    public static final int search_bar_cancel_button = 2131231224;
    public static final int search_bar_clear_text = 2131231225;
    public static final int search_bar_edit_layout = 2131231226;
    public static final int search_bar_edit_text = 2131231227;
    public static final int search_bar_left_icon = 2131231228;
    public static final int search_bar_right_view = 2131231229;
    public static final int search_bar_right_view_container = 2131231230;
    public static final int search_bar_secondary_filter = 2131231231;
    public static final int search_bar_secondary_filter_btn = 2131231232;
    public static final int search_bar_secondary_filter_divider = 2131231233;
    public static final int search_button = 2131231234;
    public static final int search_close_btn = 2131231235;
    public static final int search_edit_frame = 2131231236;
    public static final int search_go_btn = 2131231238;
    public static final int search_item_check = 2131231239;
    public static final int search_item_icon = 2131231240;
    public static final int search_item_text = 2131231241;
    public static final int search_mag_icon = 2131231242;
    public static final int search_option_listview = 2131231243;
    public static final int search_plate = 2131231244;
    public static final int search_src_text = 2131231245;
    public static final int search_voice_btn = 2131231246;
    public static final int search_webview = 2131231247;
    public static final int secondary_bar_container = 2131231262;
    public static final int secondary_bar_shadow = 2131231263;
    public static final int section_arrow = 2131231264;
    public static final int section_info = 2131231265;
    public static final int section_message = 2131231267;
    public static final int section_primary_title = 2131231268;
    public static final int section_subtitle = 2131231269;
    public static final int section_title = 2131231270;
    public static final int select_dialog_listview = 2131231273;
    public static final int separator = 2131231276;
    public static final int setting = 2131231277;
    public static final int shadow_divider = 2131231293;
    public static final int shortcut = 2131231297;
    public static final int showCustom = 2131231298;
    public static final int showHome = 2131231299;
    public static final int showTitle = 2131231300;
    public static final int shrink_longButton = 2131231301;
    public static final int single = 2131231302;
    public static final int single_list_view = 2131231303;
    public static final int small = 2131231306;
    public static final int smallButton = 2131231307;
    /**
     * The right_btn suffixes follow text order rather than numeric order. So right_btn10
     * (2131231315) comes between right_btn1 (2131231314) and right_btn2 (2131231316), and
     * right_btn9 gets the largest value, 2131231323. Code that derives a button's value from its
     * number cannot simply add the number to right_btn1.
     */
    public static final int smartisan_id_combo_titlebar_left_btn = 2131231313;
    public static final int smartisan_id_combo_titlebar_right_btn1 = 2131231314;
    public static final int smartisan_id_combo_titlebar_right_btn10 = 2131231315;
    public static final int smartisan_id_combo_titlebar_right_btn2 = 2131231316;
    public static final int smartisan_id_combo_titlebar_right_btn3 = 2131231317;
    public static final int smartisan_id_combo_titlebar_right_btn4 = 2131231318;
    public static final int smartisan_id_combo_titlebar_right_btn5 = 2131231319;
    public static final int smartisan_id_combo_titlebar_right_btn6 = 2131231320;
    public static final int smartisan_id_combo_titlebar_right_btn7 = 2131231321;
    public static final int smartisan_id_combo_titlebar_right_btn8 = 2131231322;
    public static final int smartisan_id_combo_titlebar_right_btn9 = 2131231323;
    public static final int smartisan_iv_btn_group_shadow = 2131231324;
    public static final int smartisan_sb_txt_title = 2131231325;
    public static final int spacer = 2131231335;
    public static final int spinner = 2131231336;
    public static final int split_action_bar = 2131231337;
    public static final int src_atop = 2131231338;
    public static final int src_in = 2131231339;
    public static final int src_over = 2131231340;
    public static final int status_bar_latest_event_content = 2131231341;
    public static final int submenuarrow = 2131231342;
    public static final int submit_area = 2131231344;
    public static final int subtitle = 2131231345;
    public static final int surname_bottom_mask = 2131231346;
    public static final int surname_container = 2131231347;
    public static final int surname_content = 2131231348;
    public static final int surname_content_frame = 2131231349;
    public static final int surname_popup_bottom_arrow = 2131231350;
    public static final int surname_popup_top_arrow = 2131231351;
    public static final int surname_top_mask = 2131231352;
    /**
     * Sorting is case-sensitive, as in actionN before action_bar and amPm before am_pm_divider,
     * because digits and capital letters come before the underscore in character order. A new name
     * should be placed by that rule so the ascending values stay aligned with the listing.
     */
    public static final int switchex = 2131231353;
    public static final int tab = 2131231354;
    public static final int tabMode = 2131231355;
    public static final int text = 2131231362;
    public static final int text2 = 2131231364;
    public static final int textSpacerNoButtons = 2131231365;
    public static final int text_layout = 2131231367;
    public static final int time = 2131231368;
    public static final int time_picker = 2131231369;
    public static final int title = 2131231370;
    public static final int title_template = 2131231380;
    public static final int top = 2131231391;
    public static final int topPanel = 2131231392;
    public static final int top_panel = 2131231393;
    public static final int top_shadow = 2131231394;
    public static final int top_space = 2131231395;
    public static final int transparent_view = 2131231397;
    public static final int tv_sub_title = 2131231409;
    public static final int tv_title = 2131231410;
    public static final int up = 2131231414;
    public static final int useLogo = 2131231415;
    /**
     * view_main and view_title are blank finals set to 2131231453 and 2131231454 in the static
     * block. They sit directly below viewpager's literal 2131231455, so the three form a
     * consecutive run.
     */
    public static final int view_main;
    public static final int view_title;
    public static final int viewpager = 2131231455;
    public static final int withAction = 2131231462;
    public static final int withText = 2131231463;
    public static final int wrap_content = 2131231464;
    /**
     * year holds 2131231465, the largest value in this class, so a constant added after it needs a
     * value above that to keep the ascending order.
     */
    public static final int year = 2131231465;

    static {
        // Runs once, when the class is first initialized. That happens on the first read of any of
        // these blank finals, before the read completes. Each blank final must be assigned exactly
        // once here: a missing assignment is a compile error, and so is a second one. The
        // assignments are not in declaration order, which is harmless because none reads another
        // field.
        bug2go_addpic = 2131230806;
        feedback_place_holder = 2131230928;
        feedback_title_bar_shadow = 2131230930;
        gd_problem_screen_shots = 2131230955;
        launcher_container = 2131231029;
        grid_del = 2131230959;
        grid_item = 2131230962;
        feedback_btn_ok = 2131230923;
        feedback_tv_title = 2131230931;
        feedback_dialog_content = 2131230924;
        // et_problem_description is assigned in the middle of the feedback assignments rather than
        // next to its declaration. Its value follows the position of its name in the listing, not
        // its place in this block.
        et_problem_description = 2131230911;
        feedback_submit = 2131230929;
        view_title = 2131231454;
        feedback_dialog_negativeButton = 2131230926;
        feedback_user_info_email = 2131230932;
        feedback_btn_back = 2131230922;
        feedback_dialog_message = 2131230925;
        view_main = 2131231453;
        // Last of the nineteen assignments, one for each blank final declared above. Every field
        // declared without an initializer appears here exactly once, and every value set in this
        // block is different from every literal above.
        feedback_dialog_positiveButton = 2131230927;
    }
}
