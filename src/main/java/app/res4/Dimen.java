/*
 * Holds named int constants, one per dimension resource, so code can refer to these values by
 * field instead of by number. Every value has the high half 0x7f06 and differs only in its low 16
 * bits, and in declaration order the values rise strictly, so no two names share one. Most fields
 * are compile-time constants that javac copies into each class reading them;
 * alert_dialog_round_padding alone is a blank final set in the static initializer, so it is read
 * from this class at run time.
 */
package app.res4;

/** Dimension resource ids. */
public final class Dimen {
  /**
   * Worked split: 0x7f060020 is high half 0x7f06 and low half 0x0020, entry 32; the next field's
   * 0x0022 shows that successive names need not take successive values, so a new field's number
   * cannot be worked out by counting lines.
   */
  public static final int abc_action_bar_content_inset_material               = 0x7f060020;
  public static final int abc_action_bar_default_height_material              = 0x7f060022;
  public static final int abc_action_bar_default_padding_end_material         = 0x7f060023;
  public static final int abc_action_bar_default_padding_start_material       = 0x7f060024;
  public static final int abc_action_bar_icon_vertical_padding_material       = 0x7f060026;
  public static final int abc_action_bar_overflow_padding_end_material        = 0x7f060027;
  public static final int abc_action_bar_overflow_padding_start_material      = 0x7f060028;
  public static final int abc_action_bar_progress_bar_size                    = 0x7f060029;
  public static final int abc_action_bar_stacked_max_height                   = 0x7f06002a;
  public static final int abc_action_bar_stacked_tab_max_width                = 0x7f06002b;
  public static final int abc_action_bar_subtitle_bottom_margin_material      = 0x7f06002c;
  public static final int abc_action_bar_subtitle_top_margin_material         = 0x7f06002d;
  public static final int abc_action_button_min_height_material               = 0x7f06002e;
  public static final int abc_action_button_min_width_material                = 0x7f06002f;
  public static final int abc_action_button_min_width_overflow_material       = 0x7f060030;
  public static final int abc_alert_dialog_button_bar_height                  = 0x7f060031;
  public static final int abc_button_inset_horizontal_material                = 0x7f060032;
  public static final int abc_button_inset_vertical_material                  = 0x7f060033;
  public static final int abc_button_padding_horizontal_material              = 0x7f060034;
  public static final int abc_button_padding_vertical_material                = 0x7f060035;
  /**
   * Because these literals are inlined by javac into every reader, changing a number here leaves
   * classes compiled earlier holding the old number until they are rebuilt too.
   */
  public static final int abc_config_prefDialogWidth                          = 0x7f060037;
  public static final int abc_control_corner_material                         = 0x7f060038;
  public static final int abc_control_inset_material                          = 0x7f060039;
  public static final int abc_control_padding_material                        = 0x7f06003a;
  public static final int abc_dialog_fixed_height_major                       = 0x7f06003b;
  public static final int abc_dialog_fixed_height_minor                       = 0x7f06003c;
  public static final int abc_dialog_fixed_width_major                        = 0x7f06003d;
  public static final int abc_dialog_fixed_width_minor                        = 0x7f06003e;
  /**
   * The low half jumps from 0x003e to 0x0041 here, another place where no field holds the values
   * in between, so code must not compute an id by adding an offset to a neighbour.
   */
  public static final int abc_dialog_min_width_major                          = 0x7f060041;
  public static final int abc_dialog_min_width_minor                          = 0x7f060042;
  public static final int abc_dialog_padding_material                         = 0x7f060043;
  public static final int abc_dialog_padding_top_material                     = 0x7f060044;
  public static final int abc_disabled_alpha_material_dark                    = 0x7f060046;
  public static final int abc_disabled_alpha_material_light                   = 0x7f060047;
  public static final int abc_dropdownitem_icon_width                         = 0x7f060048;
  public static final int abc_dropdownitem_text_padding_left                  = 0x7f060049;
  public static final int abc_dropdownitem_text_padding_right                 = 0x7f06004a;
  public static final int abc_edit_text_inset_bottom_material                 = 0x7f06004b;
  public static final int abc_edit_text_inset_horizontal_material             = 0x7f06004c;
  public static final int abc_edit_text_inset_top_material                    = 0x7f06004d;
  public static final int abc_floating_window_z                               = 0x7f06004e;
  public static final int abc_list_item_padding_horizontal_material           = 0x7f06004f;
  public static final int abc_panel_menu_list_width                           = 0x7f060050;
  public static final int abc_search_view_preferred_width                     = 0x7f060053;
  public static final int abc_seekbar_track_background_height_material        = 0x7f060054;
  public static final int abc_seekbar_track_progress_height_material          = 0x7f060055;
  public static final int abc_select_dialog_padding_start_material            = 0x7f060056;
  public static final int abc_switch_padding                                  = 0x7f060057;
  /**
   * The text_size run climbs by one from 0x0058 to 0x0062, skips 0x0063, then resumes at 0x0064,
   * so even a block of similar names is not a contiguous range.
   */
  public static final int abc_text_size_body_1_material                       = 0x7f060058;
  public static final int abc_text_size_body_2_material                       = 0x7f060059;
  public static final int abc_text_size_button_material                       = 0x7f06005a;
  public static final int abc_text_size_caption_material                      = 0x7f06005b;
  public static final int abc_text_size_display_1_material                    = 0x7f06005c;
  public static final int abc_text_size_display_2_material                    = 0x7f06005d;
  public static final int abc_text_size_display_3_material                    = 0x7f06005e;
  public static final int abc_text_size_display_4_material                    = 0x7f06005f;
  public static final int abc_text_size_headline_material                     = 0x7f060060;
  public static final int abc_text_size_large_material                        = 0x7f060061;
  public static final int abc_text_size_medium_material                       = 0x7f060062;
  public static final int abc_text_size_menu_material                          = 0x7f060064;
  public static final int abc_text_size_small_material                        = 0x7f060065;
  public static final int abc_text_size_subhead_material                      = 0x7f060066;
  public static final int abc_text_size_subtitle_material_toolbar            = 0x7f060067;
  public static final int abc_text_size_title_material                        = 0x7f060068;
  public static final int abc_text_size_title_material_toolbar                = 0x7f060069;
  public static final int alert_dialog_item_min_hight                         = 0x7f06006f;
  /**
   * Declared without a value, this blank final must be assigned exactly once in the static block
   * below; it is therefore not a constant expression, cannot serve as a switch case label or
   * annotation argument, and reading it first initialises this class.
   */
  public static final int alert_dialog_round_padding;
  /**
   * From here the low halves leap from 0x0070 to 0x00cd and later to 0x0131 and 0x01ce, keeping
   * the strictly rising order that makes a lookup by value unambiguous.
   */
  public static final int dialog_list_padding_vertical_material               = 0x7f0600cd;
  public static final int disabled_alpha_material_dark                        = 0x7f0600d0;
  public static final int disabled_alpha_material_light                       = 0x7f0600d1;
  public static final int highlight_alpha_material_colored                    = 0x7f060131;
  public static final int highlight_alpha_material_dark                       = 0x7f060132;
  public static final int highlight_alpha_material_light                      = 0x7f060133;
  /**
   * The three item_touch_helper values, 0x014f to 0x0151, are one of the few runs here with no
   * gap.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame         = 0x7f06014f;
  public static final int item_touch_helper_swipe_escape_max_velocity         = 0x7f060150;
  public static final int item_touch_helper_swipe_escape_velocity             = 0x7f060151;
  public static final int notification_large_icon_height                      = 0x7f0601c6;
  public static final int notification_large_icon_width                       = 0x7f0601c7;
  public static final int notification_subtext_size                           = 0x7f0601ce;

  static {
    // The only assignment of alert_dialog_round_padding; its value 0x7f060070 sits between the
    // neighbouring 0x7f06006f and 0x7f0600cd, so the rising order holds with it included. Removing
    // this line would leave the blank final unassigned and stop compilation.
    alert_dialog_round_padding = 0x7f060070;
  }
}
