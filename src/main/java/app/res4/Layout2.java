/*
 * Maps layout resource names to int ids sharing the high half 0x7f0b, in strictly rising order so
 * no two names collide. The five ss_ layouts are blank finals assigned in the static initializer
 * rather than compile-time constants, so callers read them from this class at run time and cannot
 * use them as switch case labels.
 */
package app.res4;

/** Layout resource ids. */
public final class Layout2 {
  /**
   * Worked split: 0x7f0b0000 is entry 0 in the low half; the list skips 0x000b, 0x0012 and others,
   * so a value cannot be found by counting fields.
   */
  public static final int abc_action_bar_title_item            = 0x7f0b0000;
  public static final int abc_action_bar_up_container          = 0x7f0b0001;
  public static final int abc_action_bar_view_list_nav_layout  = 0x7f0b0002;
  public static final int abc_action_menu_item_layout          = 0x7f0b0003;
  public static final int abc_action_menu_layout               = 0x7f0b0004;
  public static final int abc_action_mode_bar                  = 0x7f0b0005;
  public static final int abc_action_mode_close_item_material  = 0x7f0b0006;
  public static final int abc_activity_chooser_view            = 0x7f0b0007;
  public static final int abc_activity_chooser_view_list_item  = 0x7f0b0008;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0009;
  public static final int abc_alert_dialog_material            = 0x7f0b000a;
  public static final int abc_dialog_title_material            = 0x7f0b000c;
  public static final int abc_expanded_menu_layout             = 0x7f0b000d;
  public static final int abc_list_menu_item_checkbox          = 0x7f0b000e;
  public static final int abc_list_menu_item_icon              = 0x7f0b000f;
  public static final int abc_list_menu_item_layout            = 0x7f0b0010;
  public static final int abc_list_menu_item_radio             = 0x7f0b0011;
  public static final int abc_popup_menu_item_layout           = 0x7f0b0013;
  public static final int abc_screen_content_include           = 0x7f0b0014;
  public static final int abc_screen_simple                    = 0x7f0b0015;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0016;
  public static final int abc_screen_toolbar                   = 0x7f0b0017;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0018;
  public static final int abc_search_view                      = 0x7f0b0019;
  public static final int abc_select_dialog_material           = 0x7f0b001a;
  /**
   * The notification_ layouts jump from 0x001a to 0x008f and skip 0x0092, 0x0094 to 0x0097 and
   * 0x0099, keeping only the rising order.
   */
  public static final int notification_media_action            = 0x7f0b008f;
  public static final int notification_media_cancel_action     = 0x7f0b0090;
  public static final int notification_template_big_media      = 0x7f0b0091;
  public static final int notification_template_big_media_narrow = 0x7f0b0093;
  public static final int notification_template_media          = 0x7f0b0098;
  public static final int notification_template_part_chronometer = 0x7f0b009a;
  public static final int notification_template_part_time      = 0x7f0b009b;
  public static final int select_dialog_item_material          = 0x7f0b00ce;
  public static final int select_dialog_multichoice_material   = 0x7f0b00cf;
  public static final int select_dialog_singlechoice_material  = 0x7f0b00d0;
  /**
   * ss_alert_dialog through ss_select_dialog_singlechoice get 0x00df to 0x00e3 below, so they sit
   * just before support_simple_spinner_dropdown_item's 0x00e4.
   */
  public static final int ss_alert_dialog;
  public static final int ss_select_dialog;
  public static final int ss_select_dialog_item;
  public static final int ss_select_dialog_multichoice;
  public static final int ss_select_dialog_singlechoice;
  public static final int support_simple_spinner_dropdown_item = 0x7f0b00e4;

  static {
    // Each blank final above must be assigned exactly once here for the class to compile; these
    // values become visible when the class is initialised.
    ss_alert_dialog = 0x7f0b00df;
    ss_select_dialog = 0x7f0b00e0;
    ss_select_dialog_item = 0x7f0b00e1;
    ss_select_dialog_multichoice = 0x7f0b00e2;
    ss_select_dialog_singlechoice = 0x7f0b00e3;
  }
}
