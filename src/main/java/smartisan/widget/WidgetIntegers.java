/*
 * Holds eleven int constants whose values have the high half 0x7f09 and rise with the
 * character-code order of their names, from 0x7f090000 to 0x7f090015, apart from the 0x7f08 range
 * of WidgetIds.
 */
package smartisan.widget;

public final class WidgetIntegers {
    /**
     * Uppercase 'B' (0x42) sorts below 'a', so this name comes first at 0x7f090000.
     */
    public static final int BHMMaxCount = 0x7f090000;
    public static final int abc_config_activityDefaultDur = 0x7f090001;
    public static final int abc_config_activityShortDur = 0x7f090002;
    public static final int cancel_button_image_alpha = 0x7f090003;
    public static final int config_boom_press_timeout = 0x7f090004;
    public static final int config_power_menu_anim_time = 0x7f090005;
    public static final int config_smartkey_long_press_timeout = 0x7f09000e;
    public static final int eyeAnimDuration = 0x7f090010;
    public static final int smartisan_letterbar_gridview_column_num = 0x7f090013;
    public static final int status_bar_notification_info_maxnum = 0x7f090014;
    public static final int time_picker_wheel_item_count = 0x7f090015;
}
