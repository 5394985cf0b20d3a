/*
 * Holds one int identifier, time_picker, read from this class at run time.
 */
package smartisan.widget;

public final class IdRes2 {
    public static final int time_picker;

    static {
        time_picker = 2131623936;
    }
}
