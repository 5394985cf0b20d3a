/*
 * Fixed integer IDs for layout resources: a crash-trigger dialog, parent and child rows of an
 * expandable list, and notification templates. Each value must equal the ID the packaged resources
 * assign.
 */
package app.res;

public final class LayoutIds {
	public static final int dialog_trigger_crash = 0x7f0b0043;
	public static final int item_main_expandlv_children = 0x7f0b0074;
	public static final int item_main_expandlv_parent = 0x7f0b0075;
	public static final int notification_action = 0x7f0b008d;
	public static final int notification_action_tombstone = 0x7f0b008e;
	public static final int notification_template_custom_big = 0x7f0b0095;
	public static final int notification_template_icon_group = 0x7f0b0096;
	public static final int notification_template_part_chronometer = 0x7f0b009a;
	public static final int notification_template_part_time = 0x7f0b009b;
}
