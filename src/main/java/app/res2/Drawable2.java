/*
 * Holds int constants under image-style names. Eight of them are blank finals given values in the
 * static block, so only the rest are inlined into code that uses them.
 */
package app.res2;

public final class Drawable2 {
    public static final int fb;
    /**
     * Id.indicator uses the same name with a different value, so the class prefix decides which
     * one is meant.
     */
    public static final int indicator;
    public static final int indicator_highlight;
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
    public static final int pyq;
    /**
     * StringRes.qzone and StringRes.twitter share names with this field and twitter below, yet
     * hold other values.
     */
    public static final int qzone;
    public static final int share_bg = 2131165985;
    public static final int twitter;
    public static final int weibo_new;
    public static final int wx_new;

    static {
        fb = 2131165544;
        indicator = 2131165659;
        indicator_highlight = 2131165660;
        pyq = 2131165820;
        qzone = 2131165839;
        twitter = 2131166311;
        weibo_new = 2131166337;
        wx_new = 2131166340;
    }
}
