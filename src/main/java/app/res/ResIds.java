/*
 * Fixed integer IDs for view resources, each starting with 0x7f08, while the layout IDs in
 * LayoutIds start with 0x7f0b. These are compile-time constants, so code that uses them has the
 * value copied in and must be rebuilt if a value here changes.
 */
package app.res;

public final class ResIds {
	/**
	 * Values rise in the same order as the names sort alphabetically, from action_container up to
	 * title.
	 */
	public static final int action_container = 0x7f080017;
	public static final int action_divider = 0x7f080019;
	public static final int action_image = 0x7f08001a;
	public static final int action_text = 0x7f080022;
	public static final int actions = 0x7f080023;
	public static final int async = 0x7f080038;
	public static final int blocking = 0x7f080040;
	public static final int chronometer = 0x7f080061;
	public static final int elv_crash_trigger = 0x7f0800b0;
	public static final int forever = 0x7f0800e7;
	public static final int icon = 0x7f080109;
	public static final int icon_group = 0x7f08010d;
	public static final int info = 0x7f08011e;
	public static final int italic = 0x7f08011f;
	public static final int line1 = 0x7f080142;
	public static final int line3 = 0x7f080143;
	public static final int normal = 0x7f08017a;
	public static final int notification_background = 0x7f08017c;
	public static final int notification_main_column = 0x7f08017d;
	public static final int notification_main_column_container = 0x7f08017e;
	public static final int parent_textview = 0x7f080185;
	public static final int right_icon = 0x7f0801db;
	public static final int right_side = 0x7f0801df;
	public static final int second_textview = 0x7f08021d;
	public static final int text = 0x7f080282;
	public static final int text2 = 0x7f080284;
	public static final int time = 0x7f080288;
	public static final int title = 0x7f08028a;
}
