/*
 * Holds int constants under text-style names. Only app_name and
 * status_bar_notification_info_overflow are initialized at their declarations and inlined into
 * callers; the other fifteen are blank finals set in the static block.
 */
package app.res2;

public final class StringRes {
    public static final int app_download_address;
    public static final int app_name = 2131689599;
    public static final int facebook;
    public static final int qzone;
    public static final int share;
    public static final int share_image;
    public static final int sina_weibo;
    public static final int status_bar_notification_info_overflow = 2131690238;
    public static final int twitter;
    public static final int we_chat;
    public static final int we_chat_timeline;
    public static final int weibo_share_app_string;
    public static final int weibo_share_string;
    public static final int weibo_share_string_source;
    public static final int wx_share_app_string_description;
    public static final int wx_share_app_string_timeline;
    public static final int wx_share_app_string_title;

    static {
        // Each of these fifteen fields is assigned exactly once, as a final field requires, when
        // the class first initializes.
        app_download_address = 2131689594;
        facebook = 2131689776;
        qzone = 2131690059;
        share = 2131690167;
        share_image = 2131690168;
        sina_weibo = 2131690176;
        twitter = 2131690268;
        we_chat = 2131690329;
        we_chat_timeline = 2131690330;
        weibo_share_app_string = 2131690335;
        weibo_share_string = 2131690336;
        weibo_share_string_source = 2131690337;
        wx_share_app_string_description = 2131690342;
        wx_share_app_string_timeline = 2131690343;
        wx_share_app_string_title = 2131690344;
    }
}
