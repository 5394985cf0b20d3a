/*
 * Holds a fixed table of named int constants for other code to read by name. Each field is
 * declared blank final and gets its value once in the static initializer, so none of them is a
 * compile-time constant. Readers fetch the value at run time, the first read initializes the
 * class, and the fields cannot serve as switch case labels or annotation values.
 */
package app.res3;

/**
 * Final, so it cannot be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one even though every member is static.
 */
public final class ResourceIds {
    /**
     * Declaration order and assignment order below differ, and neither matters. Each blank final
     * must be assigned exactly once in the static block, so adding a field without an assignment,
     * or assigning one twice, fails to compile.
     */
    public static final int abc_action_bar_home_description;
    public static final int abc_action_bar_home_description_format;
    public static final int abc_action_bar_home_subtitle_description_format;
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description;
    public static final int abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_search_hint;
    public static final int abc_searchview_description_clear;
    public static final int abc_searchview_description_query;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit;
    public static final int abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description;
    public static final int app_name;
    public static final int back;
    public static final int browser_popup_menu_copy_link;
    public static final int browser_popup_menu_open_with_browser;
    public static final int browser_popup_menu_refresh;
    public static final int browser_popup_menu_share;
    public static final int cancel;
    public static final int confirm;
    public static final int debug_waring_adid_error;
    public static final int debug_waring_duplicated_event;
    public static final int debug_waring_event_model_null;
    public static final int debug_waring_no_adid;
    public static final int debug_waring_no_log_extra;
    public static final int ellipsis_tips;
    public static final int enter;
    public static final int error_param;
    public static final int error_pay;
    public static final int go_activate;
    public static final int hours_ago;
    public static final int ijkplayer_dummy;
    public static final int just_now;
    public static final int key_external_derectory_device_parameter;
    public static final int label_back;
    public static final int load_plugin_waiting;
    public static final int minutes_ago;
    public static final int mobile_traffic_close;
    public static final int mobile_traffic_exceed;
    public static final int mobile_traffic_less_threshold;
    public static final int mobile_traffic_open_order;
    public static final int mobile_traffic_pre;
    public static final int permission_camera_tip;
    public static final int permission_cancel;
    public static final int permission_contacts_tip;
    public static final int permission_device_id_tip;
    public static final int permission_go_to_settings;
    public static final int permission_location_tip;
    public static final int permission_microphone_tip;
    public static final int permission_multi_tip;
    public static final int permission_pre_tip_device_id;
    public static final int permission_pre_tip_location;
    public static final int permission_pre_title;
    public static final int permission_request;
    public static final int permission_storage_tip;
    public static final int photo_error_no_camera;
    public static final int photo_error_no_gallery;
    public static final int photo_error_no_photo;
    public static final int photo_error_no_sdcard;
    /**
     * These uppercase fields are ordinary int fields like the rest, and nothing in this class
     * treats them differently; callers must match their exact spelling, case included.
     */
    public static final int REQUEST_PERMISSION_DESCRIPT_CAMERA;
    public static final int REQUEST_PERMISSION_DESCRIPT_CONTACT;
    public static final int REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE;
    public static final int REQUEST_PERMISSION_DESCRIPT_LOCATION;
    public static final int REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE;
    public static final int REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO;
    public static final int REQUEST_PERMISSION_DESCRIPT_SMS;
    public static final int ss_error_api_error;
    public static final int ss_error_connect_timeout;
    public static final int ss_error_network_error;
    public static final int ss_error_network_timeout;
    public static final int ss_error_no_connections;
    public static final int ss_error_server_error;
    public static final int ss_error_service_unavailable;
    public static final int ss_error_unknown;
    public static final int ss_loading;
    public static final int ss_retry;
    public static final int ss_time_hour;
    public static final int ss_time_minute;
    public static final int ss_time_now;
    public static final int ss_title_browser;
    public static final int ss_write_comment_hint;
    public static final int ssl_cancel;
    public static final int status_bar_notification_info_overflow;
    public static final int stub_provider_description;
    public static final int stub_service_name;
    public static final int tip;
    public static final int toast_copylink_success;
    public static final int toast_weixin_not_install;
    public static final int webview_download_fail;
    public static final int webview_sdcard_not_available;
    public static final int webview_start_download;
    public static final int woproxy_activation_hint;
    public static final int woproxy_data_run_out;
    public static final int woproxy_enabled_hint;

    static {
        // Because the values live here and not on the declarations, editing a literal changes what
        // every reader gets without recompiling the readers. That would not hold for constant
        // initializers, which javac copies into each caller.
        ssl_cancel = 2131690237;
        webview_start_download = 2131690334;
        webview_sdcard_not_available = 2131690333;
        error_pay = 2131689772;
        error_param = 2131689771;
        back = 2131689627;
        load_plugin_waiting = 2131689893;
        enter = 2131689763;
        app_name = 2131689599;
        stub_service_name = 2131690240;
        ijkplayer_dummy = 2131689867;
        tip = 2131690254;
        webview_download_fail = 2131690332;
        abc_action_bar_home_description_format = 2131689542;
        abc_action_bar_home_subtitle_description_format = 2131689543;
        abc_action_bar_home_description = 2131689541;
        abc_action_bar_up_description = 2131689544;
        abc_action_menu_overflow_description = 2131689545;
        abc_action_mode_done = 2131689546;
        abc_activity_chooser_view_see_all = 2131689547;
        abc_activitychooserview_choose_application = 2131689548;
        abc_capital_off = 2131689549;
        abc_capital_on = 2131689550;
        abc_toolbar_collapse_description = 2131689571;
        abc_search_hint = 2131689563;
        abc_searchview_description_query = 2131689565;
        abc_searchview_description_search = 2131689566;
        abc_searchview_description_clear = 2131689564;
        abc_searchview_description_submit = 2131689567;
        abc_searchview_description_voice = 2131689568;
        abc_shareactionprovider_share_with_application = 2131689570;
        abc_shareactionprovider_share_with = 2131689569;
        // A new field needs both a declaration above and one assignment somewhere in this block;
        // its position within the block is free.
        cancel = 2131689656;
        confirm = 2131689682;
        debug_waring_no_log_extra = 2131689718;
        debug_waring_no_adid = 2131689717;
        debug_waring_adid_error = 2131689714;
        debug_waring_event_model_null = 2131689716;
        debug_waring_duplicated_event = 2131689715;
        ellipsis_tips = 2131689759;
        label_back = 2131689879;
        status_bar_notification_info_overflow = 2131690238;
        key_external_derectory_device_parameter = 2131689878;
        photo_error_no_camera = 2131689989;
        photo_error_no_gallery = 2131689990;
        photo_error_no_sdcard = 2131689992;
        photo_error_no_photo = 2131689991;
        REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE = 2131689531;
        REQUEST_PERMISSION_DESCRIPT_SMS = 2131689533;
        REQUEST_PERMISSION_DESCRIPT_CONTACT = 2131689528;
        REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE = 2131689529;
        REQUEST_PERMISSION_DESCRIPT_CAMERA = 2131689527;
        REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO = 2131689532;
        REQUEST_PERMISSION_DESCRIPT_LOCATION = 2131689530;
        permission_location_tip = 2131689978;
        permission_multi_tip = 2131689980;
        permission_device_id_tip = 2131689975;
        permission_storage_tip = 2131689985;
        permission_microphone_tip = 2131689979;
        permission_camera_tip = 2131689972;
        permission_contacts_tip = 2131689974;
        permission_cancel = 2131689973;
        permission_go_to_settings = 2131689977;
        permission_pre_title = 2131689983;
        permission_pre_tip_location = 2131689982;
        permission_pre_tip_device_id = 2131689981;
        permission_request = 2131689984;
        browser_popup_menu_copy_link = 2131689632;
        browser_popup_menu_open_with_browser = 2131689633;
        browser_popup_menu_refresh = 2131689634;
        browser_popup_menu_share = 2131689635;
        ss_title_browser = 2131690235;
        toast_weixin_not_install = 2131690262;
        toast_copylink_success = 2131690260;
        mobile_traffic_exceed = 2131689919;
        woproxy_activation_hint = 2131690338;
        woproxy_enabled_hint = 2131690340;
        go_activate = 2131689830;
        woproxy_data_run_out = 2131690339;
        mobile_traffic_open_order = 2131689921;
        mobile_traffic_close = 2131689918;
        mobile_traffic_less_threshold = 2131689920;
        mobile_traffic_pre = 2131689922;
        hours_ago = 2131689863;
        just_now = 2131689877;
        minutes_ago = 2131689915;
        stub_provider_description = 2131690239;
        // The block references no other class, so initializing it cannot start an initialization
        // cycle in which a reader would see a field still holding 0.
        ss_error_no_connections = 2131690226;
        ss_error_api_error = 2131690222;
        ss_error_network_error = 2131690224;
        ss_error_server_error = 2131690227;
        ss_error_service_unavailable = 2131690228;
        ss_error_connect_timeout = 2131690223;
        ss_error_network_timeout = 2131690225;
        ss_error_unknown = 2131690229;
        ss_loading = 2131690230;
        ss_retry = 2131690231;
        ss_time_hour = 2131690232;
        ss_time_minute = 2131690233;
        ss_time_now = 2131690234;
        ss_write_comment_hint = 2131690236;
    }
}
