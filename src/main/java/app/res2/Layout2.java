/*
 * Holds int constants under layout-style names. The three resolver fields are assigned in the
 * static block and stay run-time values, while the notification fields are compile-time constants
 * inlined into callers.
 */
package app.res2;

public final class Layout2 {
    /**
     * From here through notification_template_part_time the values rise by exactly one in
     * declaration order.
     */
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
    public static final int resolver_grid_item;
    public static final int resolver_grid_view;
    public static final int resolver_layout;

    static {
        // These run once at class initialization; changing them needs only this class recompiled,
        // unlike the declared constants above.
        resolver_grid_item = 2131427516;
        resolver_grid_view = 2131427517;
        resolver_layout = 2131427518;
    }
}
