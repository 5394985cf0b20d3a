/*
 * Maps view-style names to int constants. Five fields are blank finals set once in the static
 * block and read at run time. The rest carry their value in the declaration and are compiled into
 * each user.
 */
package app.res2;

public final class Id {
    /**
     * Every value in this class is distinct, so each name picks out one number even where names
     * look alike, such as line1 and line3.
     */
    public static final int action0 = 2131230734;
    public static final int action_container = 2131230743;
    public static final int action_divider = 2131230745;
    public static final int action_image = 2131230746;
    public static final int action_text = 2131230754;
    public static final int actions = 2131230755;
    public static final int async = 2131230776;
    public static final int blocking = 2131230784;
    public static final int cancel_action = 2131230814;
    public static final int chronometer = 2131230817;
    public static final int contentPanel = 2131230827;
    public static final int end_padder = 2131230909;
    public static final int forever = 2131230951;
    public static final int icon = 2131230985;
    public static final int icon_group = 2131230989;
    /**
     * Left unassigned here; the static block must give it exactly one value or compilation fails.
     */
    public static final int icon_image;
    public static final int icon_text;
    /**
     * Shares its name with Drawable2.indicator but not its value, so references need the Id
     * prefix.
     */
    public static final int indicator;
    public static final int info = 2131231006;
    public static final int italic = 2131231007;
    public static final int line1 = 2131231042;
    public static final int line3 = 2131231043;
    public static final int media_actions = 2131231074;
    public static final int normal = 2131231098;
    public static final int notification_background = 2131231100;
    public static final int notification_main_column = 2131231101;
    public static final int notification_main_column_container = 2131231102;
    public static final int parentPanel = 2131231108;
    public static final int right_icon = 2131231195;
    public static final int right_side = 2131231199;
    public static final int share_viewPager;
    public static final int status_bar_latest_event_content = 2131231341;
    public static final int tag_transition_group = 2131231360;
    public static final int text = 2131231362;
    public static final int text2 = 2131231364;
    public static final int time = 2131231368;
    public static final int title = 2131231370;
    public static final int titlePanel;

    static {
        // Runs once at class initialization, before any of these five fields can be read.
        icon_image = 2131230990;
        icon_text = 2131230992;
        indicator = 2131231005;
        share_viewPager = 2131231296;
        titlePanel = 2131231374;
    }
}
