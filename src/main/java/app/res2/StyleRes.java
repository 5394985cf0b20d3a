/*
 * Holds int constants under style names. MenuDialogTheme is the one blank final, set in the static
 * block and read at run time; every other field is a compile-time constant copied into code that
 * uses it.
 */
package app.res2;

public final class StyleRes {
    public static final int MenuDialogTheme;
    public static final int SmallButton = 2131755303;
    /**
     * From here to TextAppearance_Compat_Notification_Title_Media the values rise by one in
     * declaration order.
     */
    public static final int TextAppearance_Compat_Notification = 2131755378;
    public static final int TextAppearance_Compat_Notification_Info = 2131755379;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131755380;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131755381;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755382;
    public static final int TextAppearance_Compat_Notification_Media = 2131755383;
    public static final int TextAppearance_Compat_Notification_Time = 2131755384;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131755385;
    public static final int TextAppearance_Compat_Notification_Title = 2131755386;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131755387;
    public static final int Widget_Compat_NotificationActionContainer = 2131755511;
    public static final int Widget_Compat_NotificationActionText = 2131755512;

    static {
        // Runs once when the class initializes, so MenuDialogTheme cannot be read before this
        // assignment.
        MenuDialogTheme = 2131755238;
    }
}
