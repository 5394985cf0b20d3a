/*
 * Holds a flat table of named int constants and nothing else: no methods, no instance state, no
 * way to look up a name from a value. Each field is public static final with a literal
 * initializer, so it is a compile-time constant that the compiler copies into every class that
 * reads it; editing a value here changes nothing in already-compiled callers until they are
 * rebuilt. The names are listed in ascending order of their characters, and the values rise
 * strictly down the list, so no two names share a value.
 */
package com.draberen.feedbackhelper;

/**
 * Declared final so it cannot be subclassed; with no constructor written, Java supplies a public
 * no-argument one, so instances can be created, but they carry no data of their own and every
 * field is reached through the class.
 */
public final class ResourceIds {

	/**
	 * The first run, from 2131689541 to 2131689571, has no gaps: each of these 31 constants is
	 * exactly one above the one before it, so abc_toolbar_collapse_description equals
	 * abc_action_bar_home_description plus 30.
	 */
	public static final int abc_action_bar_home_description = 2131689541;
	public static final int abc_action_bar_home_description_format = 2131689542;
	public static final int abc_action_bar_home_subtitle_description_format = 2131689543;
	public static final int abc_action_bar_up_description = 2131689544;
	public static final int abc_action_menu_overflow_description = 2131689545;
	public static final int abc_action_mode_done = 2131689546;
	public static final int abc_activity_chooser_view_see_all = 2131689547;
	public static final int abc_activitychooserview_choose_application = 2131689548;
	public static final int abc_capital_off = 2131689549;
	public static final int abc_capital_on = 2131689550;
	public static final int abc_font_family_body_1_material = 2131689551;
	public static final int abc_font_family_body_2_material = 2131689552;
	public static final int abc_font_family_button_material = 2131689553;
	public static final int abc_font_family_caption_material = 2131689554;
	public static final int abc_font_family_display_1_material = 2131689555;
	public static final int abc_font_family_display_2_material = 2131689556;
	public static final int abc_font_family_display_3_material = 2131689557;
	public static final int abc_font_family_display_4_material = 2131689558;
	public static final int abc_font_family_headline_material = 2131689559;
	public static final int abc_font_family_menu_material = 2131689560;
	public static final int abc_font_family_subhead_material = 2131689561;
	public static final int abc_font_family_title_material = 2131689562;
	public static final int abc_search_hint = 2131689563;
	public static final int abc_searchview_description_clear = 2131689564;
	public static final int abc_searchview_description_query = 2131689565;
	public static final int abc_searchview_description_search = 2131689566;
	public static final int abc_searchview_description_submit = 2131689567;
	public static final int abc_searchview_description_voice = 2131689568;
	public static final int abc_shareactionprovider_share_with = 2131689569;
	public static final int abc_shareactionprovider_share_with_application = 2131689570;
	public static final int abc_toolbar_collapse_description = 2131689571;
	/**
	 * A gap follows: no constant here holds 2131689572 through 2131689589, so add_btn at
	 * 2131689590 is 19 above abc_toolbar_collapse_description. Deriving one constant from another
	 * by adding an offset does not carry across gaps like this one.
	 */
	public static final int add_btn = 2131689590;
	public static final int add_image = 2131689591;
	/**
	 * From here the values skip often: 2131689591 to 2131689595 is a step of four and 2131689595
	 * to 2131689597 a step of two. A missing value between two listed neighbours is ordinary in
	 * this table and marks nothing.
	 */
	public static final int app_email_uninstall_dlg_msg_suffix = 2131689595;
	public static final int app_music_share_uninstall_dlg_msg_suffix = 2131689597;
	public static final int app_musicfx_uninstall_dlg_msg_suffix = 2131689598;
	public static final int app_note_uninstall_dlg_msg_suffix = 2131689600;
	public static final int app_screen_recorder_uninstall_dlg_msg_suffix = 2131689602;
	public static final int app_uninstall_app_dlg_msg_with_prefix = 2131689603;
	public static final int app_uninstall_confirm_dlg_msg_prefix = 2131689604;
	public static final int app_uninstall_dlg_msg_with_prefix = 2131689605;
	public static final int app_yd_dict_uninstall_dlg_msg_suffix = 2131689606;
	public static final int archived_full_report = 2131689607;
	public static final int archived_partial_report = 2131689608;
	public static final int auto_install_log = 2131689610;
	public static final int auto_install_tips = 2131689611;
	public static final int auto_install_title = 2131689612;
	public static final int auto_progress_des = 2131689613;
	public static final int auto_progress_title = 2131689614;
	public static final int auto_update_cancel = 2131689615;
	public static final int auto_update_ignore = 2131689616;
	public static final int auto_update_install = 2131689617;
	public static final int auto_update_log = 2131689618;
	public static final int auto_update_ok = 2131689619;
	public static final int auto_update_tip_mobile = 2131689620;
	public static final int auto_update_tip_mobile_force = 2131689621;
	public static final int auto_update_tip_wifi = 2131689622;
	public static final int auto_update_tip_wifi_force = 2131689623;
	public static final int auto_update_title = 2131689624;
	/**
	 * 2131689625 is absent between auto_update_title and auto_update_version, although the
	 * auto_update_ names before it run one apart from 2131689615 to 2131689624; counting forward
	 * by one from auto_update_cancel stops working at this point.
	 */
	public static final int auto_update_version = 2131689626;
	public static final int back_to_settings = 2131689628;
	public static final int bhm_large_count_format = 2131689629;
	public static final int bhm_title_bar_left_btn = 2131689630;
	public static final int bhm_title_bar_right_btn = 2131689631;
	public static final int btn_cancel = 2131689636;
	public static final int btn_done = 2131689637;
	public static final int build_failed_report = 2131689638;
	public static final int building_report = 2131689639;
	public static final int bullet_sms_jump_dialog_ask_download = 2131689640;
	public static final int bullet_sms_jump_dialog_content = 2131689641;
	public static final int bullet_sms_jump_to_appstore = 2131689642;
	public static final int bullet_sms_sub_title = 2131689643;
	public static final int bullet_sms_title = 2131689644;
	/**
	 * cancel is one of several look-alike constants here, among them btn_cancel,
	 * auto_update_cancel, password_cancel, relogin_cancel, review_button_cancel, sb_cancel and
	 * smt_cancel. Each has its own value, so choosing one by a similar name gives a different
	 * number from the others.
	 */
	public static final int cancel = 2131689656;
	public static final int candidate_copy_tips = 2131689658;
	public static final int candidate_cut_tips = 2131689659;
	/**
	 * canditate_tips_next_half and canditate_tips_prev_half must be referenced exactly as written,
	 * and they differ from candidate_copy_tips above. They sort after the candidate_ names because
	 * "candid" comes before "candit".
	 */
	public static final int canditate_tips_next_half = 2131689660;
	public static final int canditate_tips_prev_half = 2131689661;
	public static final int change_settings = 2131689662;
	public static final int chose_date = 2131689668;
	public static final int clear_search_desc = 2131689671;
	public static final int cmcc_case_data_status_changed = 2131689674;
	public static final int complete_failed_report = 2131689677;
	public static final int completing_report = 2131689678;
	public static final int compress_failed_report = 2131689679;
	public static final int compressing_paused_report = 2131689680;
	public static final int compressing_report = 2131689681;
	public static final int confirm_reminder = 2131689683;
	public static final int connect_network_refresh_retry = 2131689685;
	public static final int connection_copy = 2131689686;
	public static final int cootek_classify_book_hotel_airline = 2131689688;
	public static final int cootek_classify_car_service = 2131689689;
	public static final int cootek_classify_crank = 2131689690;
	public static final int cootek_classify_crime = 2131689691;
	public static final int cootek_classify_customer_service = 2131689692;
	public static final int cootek_classify_decoration = 2131689693;
	public static final int cootek_classify_education = 2131689694;
	public static final int cootek_classify_enterprise = 2131689695;
	public static final int cootek_classify_express = 2131689696;
	public static final int cootek_classify_financial_products = 2131689697;
	public static final int cootek_classify_fraud = 2131689698;
	public static final int cootek_classify_headhunting = 2131689699;
	public static final int cootek_classify_house_agent = 2131689700;
	public static final int cootek_classify_insurance = 2131689701;
	public static final int cootek_classify_others = 2131689702;
	public static final int cootek_classify_promote_sales = 2131689703;
	public static final int cootek_classify_public_service = 2131689704;
	public static final int cootek_classify_recruitment = 2131689705;
	public static final int cootek_classify_repair = 2131689706;
	public static final int cootek_classify_ring_once = 2131689707;
	public static final int date_picker_day = 2131689709;
	public static final int date_picker_month = 2131689710;
	public static final int date_picker_year = 2131689711;
	public static final int date_time_picker_hour = 2131689712;
	public static final int date_time_picker_minute = 2131689713;
	public static final int default_sim_name = 2131689719;
	public static final int delete_btn = 2131689721;
	public static final int description = 2131689722;
	public static final int discard_label = 2131689750;
	public static final int dlg_title_notice = 2131689751;
	public static final int enter_password = 2131689764;
	public static final int enter_save_power_alert_text = 2131689765;
	public static final int enter_save_power_alert_title = 2131689766;
	public static final int enter_save_power_ok = 2131689767;
	/**
	 * Names mix underscores and capital letters, and the order is by character code, where
	 * capitals come before the underscore and the underscore comes before lowercase letters. So
	 * erroVerificationCode sits before error_cert_not_found, and passwordError and
	 * passwordFormatError sit before password_cancel.
	 */
	public static final int erroVerificationCode = 2131689768;
	public static final int error_cert_not_found = 2131689769;
	public static final int error_cert_not_yet = 2131689770;
	public static final int ext_media_ready_notification_title = 2131689775;
	public static final int fake_call_default_name = 2131689777;
	public static final int feature_region = 2131689782;
	/**
	 * The feedback_ constants and the fingerprint_ names after them form one run with no gap, from
	 * 2131689783 to 2131689793, eleven values one apart.
	 */
	public static final int feedback_add_err_pic = 2131689783;
	public static final int feedback_add_pic_err_type = 2131689784;
	public static final int feedback_add_pic_limit = 2131689785;
	public static final int feedback_description_limit = 2131689786;
	public static final int feedback_sdk_name = 2131689787;
	public static final int feedback_sdk_version = 2131689788;
	public static final int feedback_uploading_report = 2131689789;
	public static final int fingerprint_back_toast = 2131689790;
	public static final int fingerprint_or_password = 2131689791;
	public static final int fingerprint_unrecognized = 2131689792;
	public static final int fingerprint_using_password = 2131689793;
	public static final int forget_password = 2131689809;
	public static final int func_cloudgallery_uninstall_dlg_msg_suffix = 2131689824;
	public static final int func_recharge_uninstall_dlg_msg_suffix = 2131689825;
	public static final int func_textboom_uninstall_dlg_msg_suffix = 2131689826;
	public static final int func_uninstall_dlg_msg_prefix = 2131689827;
	public static final int hide_password = 2131689839;
	public static final int hold_key_of = 2131689852;
	public static final int idea_pills_shortcut_as_home_msg = 2131689864;
	public static final int idea_pills_shortcut_as_sidekey_msg = 2131689865;
	public static final int idea_pills_shortcut_key_title = 2131689866;
	public static final int incorrect_password = 2131689871;
	public static final int indicator_content_des = 2131689872;
	public static final int inputVerificationCode = 2131689873;
	public static final int install_message = 2131689874;
	public static final int install_text = 2131689875;
	public static final int invalid_date = 2131689876;
	public static final int leave_trash_area = 2131689882;
	public static final int loading_login = 2131689895;
	public static final int loginBtn = 2131689899;
	public static final int loginPassword = 2131689900;
	public static final int loginVerificationCode = 2131689901;
	public static final int missing_name = 2131689917;
	public static final int more_btn = 2131689924;
	public static final int networkConnectError = 2131689927;
	public static final int networkDisconnected = 2131689928;
	public static final int new_note = 2131689930;
	public static final int new_recording = 2131689931;
	public static final int new_register_dlg_confirm = 2131689932;
	public static final int new_register_dlg_content_calendar = 2131689933;
	public static final int new_register_dlg_content_contacts = 2131689934;
	public static final int new_register_dlg_content_gallery = 2131689935;
	public static final int new_register_dlg_content_ideapill = 2131689936;
	public static final int new_register_dlg_content_notes = 2131689937;
	public static final int new_register_dlg_title = 2131689938;
	public static final int new_task = 2131689939;
	public static final int no_account = 2131689940;
	public static final int no_data = 2131689942;
	public static final int notification_warning_dialog_cancel_btn = 2131689953;
	public static final int notification_warning_dialog_msg = 2131689954;
	public static final int notification_warning_dialog_ok_btn = 2131689955;
	public static final int passwd_reset_content = 2131689965;
	public static final int passwd_reset_title = 2131689966;
	public static final int passwordError = 2131689967;
	public static final int passwordFormatError = 2131689968;
	public static final int password_cancel = 2131689969;
	public static final int password_try_later = 2131689970;
	public static final int permission_btn_setting = 2131689971;
	public static final int permission_dialog_title = 2131689976;
	/**
	 * permisson_sdk must be referenced with exactly this spelling. It sorts after
	 * permission_dialog_title because "permissi" comes before "permisso".
	 */
	public static final int permisson_sdk = 2131689987;
	public static final int pinned_checked_body = 2131689993;
	public static final int pinned_checked_title = 2131689994;
	public static final int pinned_del_btn_name = 2131689995;
	public static final int pinned_failed = 2131689996;
	public static final int pinned_failed_changed = 2131689997;
	public static final int pinned_failed_in_pc_mode = 2131689998;
	public static final int pinned_failed_invalid = 2131689999;
	/**
	 * pinned_new_task at 2131690000 follows directly from pinned_failed_invalid at 2131689999. The
	 * pinned_ names run from 2131689993 to 2131690005 with no gap, even where the lower digits
	 * roll over.
	 */
	public static final int pinned_new_task = 2131690000;
	public static final int pinned_new_task_cancel = 2131690001;
	public static final int pinned_new_task_ok = 2131690002;
	public static final int pinned_new_task_title = 2131690003;
	public static final int pinned_wrong_exit = 2131690004;
	public static final int pinned_wrong_exit_btn = 2131690005;
	/**
	 * Another gap: 2131690006 through 2131690045 are unused, so problem_description_button_next is
	 * 41 above pinned_wrong_exit_btn.
	 */
	public static final int problem_description_button_next = 2131690046;
	public static final int problem_description_dialog_cancel = 2131690047;
	public static final int problem_description_dialog_info = 2131690048;
	public static final int problem_description_dialog_ok = 2131690049;
	public static final int problem_description_hint = 2131690050;
	public static final int problem_description_image_introduction = 2131690051;
	public static final int problem_description_select_same_file = 2131690052;
	public static final int problem_network_toast = 2131690053;
	public static final int problem_user_info_email = 2131690054;
	public static final int product_codename = 2131690055;
	public static final int product_fixed_codename = 2131690056;
	public static final int queued_for_upload = 2131690057;
	public static final int quick_delete = 2131690058;
	public static final int ready_to_archive_report = 2131690062;
	public static final int ready_to_complete_report = 2131690063;
	public static final int ready_to_compress_report = 2131690064;
	public static final int ready_to_transmit_report = 2131690065;
	public static final int ready_to_upload_report = 2131690066;
	public static final int recognize_no_result = 2131690067;
	public static final int reconnectNetwork = 2131690068;
	public static final int refresh = 2131690069;
	public static final int relogin_cancel = 2131690089;
	public static final int relogin_notice_dialog = 2131690090;
	/**
	 * report_failed_notification and report_success_notification are four apart, at 2131690122 and
	 * 2131690126, with no listed constant between them. The gap before them is 32 above
	 * relogin_notice_dialog.
	 */
	public static final int report_failed_notification = 2131690122;
	public static final int report_success_notification = 2131690126;
	public static final int review_button_cancel = 2131690130;
	public static final int review_button_confirm = 2131690131;
	public static final int review_button_continue = 2131690132;
	public static final int save_label = 2131690135;
	public static final int sb_cancel = 2131690136;
	public static final int sb_edit_submit = 2131690137;
	public static final int sb_editable_tab_title = 2131690138;
	public static final int sdcard_ready_notification_message = 2131690139;
	public static final int search = 2131690140;
	public static final int search_bar_clear = 2131690141;
	public static final int search_bar_editor = 2131690142;
	public static final int search_bar_filter = 2131690143;
	public static final int search_menu_title = 2131690147;
	public static final int serverGuard = 2131690152;
	public static final int set_default = 2131690153;
	public static final int set_default_confirm = 2131690154;
	public static final int set_default_success = 2131690155;
	public static final int settings_btn = 2131690166;
	public static final int share_to_bullet_sms_fake = 2131690172;
	public static final int show_password = 2131690174;
	public static final int smartisan_new_card_available_message = 2131690177;
	public static final int smartisan_new_card_available_title = 2131690178;
	public static final int smartisan_new_cards_available_message = 2131690179;
	public static final int smartisan_power_menu_cancel = 2131690180;
	public static final int smartisan_power_menu_power_off = 2131690181;
	public static final int smartisan_power_menu_reboot = 2131690182;
	public static final int smartisan_power_menu_title = 2131690183;
	public static final int smt_add = 2131690184;
	public static final int smt_back = 2131690185;
	public static final int smt_cancel = 2131690186;
	public static final int smt_delete = 2131690187;
	public static final int smt_done = 2131690188;
	public static final int smt_edit = 2131690189;
	public static final int smt_filter = 2131690190;
	public static final int smt_modify = 2131690191;
	public static final int smt_settings = 2131690192;
	public static final int smt_share = 2131690193;
	public static final int smt_sorting = 2131690194;
	public static final int space_dialog_buy_button = 2131690201;
	public static final int space_dialog_content = 2131690202;
	public static final int space_dialog_know_button = 2131690203;
	public static final int space_dialog_tip = 2131690204;
	/**
	 * status_bar_notification_info_overflow, at 2131690238, is 34 above space_dialog_tip, one of
	 * the wider jumps in the list.
	 */
	public static final int status_bar_notification_info_overflow = 2131690238;
	public static final int system_internal_app = 2131690243;
	public static final int system_internal_component = 2131690244;
	public static final int ticket_not_yet = 2131690252;
	public static final int time_picker_dialog_title = 2131690253;
	public static final int title_button_text_back = 2131690255;
	public static final int toast_swipe_right = 2131690261;
	public static final int today_text = 2131690263;
	public static final int transmit_failed_report = 2131690264;
	public static final int transmitting_report = 2131690265;
	public static final int twist_guide_body = 2131690266;
	public static final int twist_guide_title = 2131690267;
	public static final int type_auto = 2131690269;
	public static final int type_user = 2131690270;
	public static final int uninstall_dlg_msg_info = 2131690274;
	public static final int uninstall_warning = 2131690281;
	public static final int uninstall_warning_again = 2131690282;
	public static final int user_deleted_draft_report = 2131690288;
	public static final int user_deleted_outbox_report = 2131690289;
	public static final int user_feedback = 2131690290;
	public static final int verificationCodeMoreTimes = 2131690324;
	public static final int versionlow = 2131690325;
	public static final int waiting_user_input_report = 2131690326;
	public static final int web_search_title = 2131690331;
	public static final int xy_classify_meal_delivery = 2131690345;
	public static final int xy_classify_on_site_pick_up = 2131690346;
	public static final int xy_classify_order_tracking = 2131690347;
	public static final int xy_classify_package_delivery = 2131690348;
	public static final int xy_classify_pick_up_notice = 2131690349;
	public static final int xy_classify_taxi_booking = 2131690350;
	public static final int xy_source_meal = 2131690351;
	public static final int xy_source_package = 2131690352;
	/**
	 * xy_source_taxi holds the largest value, 2131690353, which is 15793294 below
	 * Integer.MAX_VALUE of 2147483647. Int arithmetic that adds more than that to it wraps to a
	 * negative number. The smallest value, 2131689541, is 812 below it, so the table spans 813
	 * integers, of which its 303 constants use 303.
	 */
	public static final int xy_source_taxi = 2131690353;
}
