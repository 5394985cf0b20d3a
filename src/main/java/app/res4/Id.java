/*
 * Names the view id resources as int constants so layouts and code agree on which view each id
 * finds. All values share the high half 0x7f08 and, in declaration order, rise strictly, so each
 * name maps to a distinct id. Fields given literals are constant expressions that javac inlines
 * into callers; twenty-one names are blank finals filled in by the static initializer and are
 * instead read from this class at run time.
 */
package app.res4;

/** View id resource ids. */
public final class Id {
  /**
   * Worked split: 0x7f08000e has high half 0x7f08 and low half 0x000e, entry 14; the next, 0x000f,
   * is entry 15, while action_context_bar below jumps to 0x0018, so ids cannot be derived by
   * counting.
   */
  public static final int action0                         = 0x7f08000e;
  public static final int action_bar                      = 0x7f08000f;
  public static final int action_bar_activity_content     = 0x7f080010;
  public static final int action_bar_container            = 0x7f080011;
  public static final int action_bar_root                 = 0x7f080012;
  public static final int action_bar_spinner              = 0x7f080013;
  public static final int action_bar_subtitle             = 0x7f080014;
  public static final int action_bar_title                = 0x7f080015;
  public static final int action_context_bar              = 0x7f080018;
  public static final int action_divider                  = 0x7f080019;
  public static final int action_menu_divider             = 0x7f08001c;
  public static final int action_menu_presenter           = 0x7f08001d;
  public static final int action_mode_bar                 = 0x7f08001e;
  public static final int action_mode_bar_stub            = 0x7f08001f;
  public static final int action_mode_close_button        = 0x7f080020;
  public static final int activity_chooser_view_content   = 0x7f080024;
  /**
   * A blank final: it has no value at its declaration and gets 0x7f080028 in the static block,
   * which places it between 0x7f080024 and 0x7f08002c; being non-constant, it cannot appear as a
   * switch case label.
   */
  public static final int alertTitle;
  public static final int always                          = 0x7f08002c;
  public static final int beginning                       = 0x7f08003c;
  /**
   * button1 to button3 and buttonPanel receive the consecutive low halves 0x0057, 0x0058, 0x0059
   * and 0x005a in the static block; having no initializer here, they are not inlined into readers.
   */
  public static final int button1;
  public static final int button2;
  public static final int button3;
  public static final int buttonPanel;
  public static final int cancel_action                   = 0x7f08005e;
  public static final int checkbox                        = 0x7f08005f;
  public static final int chronometer                     = 0x7f080061;
  public static final int collapseActionView              = 0x7f080064;
  public static final int contentPanel;
  public static final int custom;
  public static final int customPanel;
  public static final int decor_content_parent            = 0x7f080082;
  public static final int default_activity_button         = 0x7f080083;
  public static final int disableHome                     = 0x7f08009f;
  public static final int edit_query                      = 0x7f0800ae;
  public static final int end                             = 0x7f0800bc;
  public static final int end_padder                      = 0x7f0800bd;
  public static final int expand_activities_button        = 0x7f0800c0;
  public static final int expanded_menu                   = 0x7f0800c1;
  public static final int home                            = 0x7f080100;
  public static final int homeAsUp                        = 0x7f080101;
  /**
   * icon is set to 0x7f080109 below, between homeAsUp's 0x7f080101 and ifRoom's 0x7f080118; a
   * reader compiled against this class fetches its value at run time.
   */
  public static final int icon;
  public static final int ifRoom                          = 0x7f080118;
  public static final int image                           = 0x7f080119;
  public static final int info                            = 0x7f08011e;
  public static final int item_touch_helper_previous_elevation = 0x7f080124;
  public static final int leftSpacer;
  public static final int line1                           = 0x7f080142;
  public static final int line3                           = 0x7f080143;
  public static final int listMode                        = 0x7f080145;
  public static final int list_item                       = 0x7f080147;
  public static final int media_actions                   = 0x7f080162;
  public static final int message;
  public static final int middle                          = 0x7f080170;
  public static final int multiply                        = 0x7f080175;
  public static final int never                           = 0x7f080177;
  public static final int none                            = 0x7f080179;
  public static final int normal                          = 0x7f08017a;
  public static final int parentPanel;
  public static final int progress_circular               = 0x7f08019e;
  public static final int progress_horizontal             = 0x7f0801a4;
  public static final int radio                           = 0x7f0801ab;
  public static final int rightSpacer;
  public static final int screen                          = 0x7f0801f0;
  /**
   * The scrollIndicatorDown, scrollIndicatorUp and scrollView trio gets 0x01f2 to 0x01f4, ending
   * just before search_badge's 0x01f6.
   */
  public static final int scrollIndicatorDown;
  public static final int scrollIndicatorUp;
  public static final int scrollView;
  public static final int search_badge                    = 0x7f0801f6;
  public static final int search_bar                      = 0x7f0801f7;
  public static final int search_button                   = 0x7f080202;
  public static final int search_close_btn                = 0x7f080203;
  public static final int search_edit_frame               = 0x7f080204;
  public static final int search_go_btn                   = 0x7f080206;
  public static final int search_mag_icon                 = 0x7f08020a;
  public static final int search_plate                    = 0x7f08020c;
  public static final int search_src_text                 = 0x7f08020d;
  public static final int search_voice_btn                = 0x7f08020e;
  public static final int select_dialog_listview          = 0x7f080229;
  public static final int shortcut                        = 0x7f080241;
  public static final int showCustom                      = 0x7f080242;
  public static final int showHome                        = 0x7f080243;
  public static final int showTitle                       = 0x7f080244;
  public static final int spacer                          = 0x7f080267;
  public static final int split_action_bar                = 0x7f080269;
  public static final int src_atop                        = 0x7f08026a;
  public static final int src_in                          = 0x7f08026b;
  public static final int src_over                        = 0x7f08026c;
  public static final int status_bar_latest_event_content = 0x7f08026d;
  public static final int submit_area                     = 0x7f080270;
  public static final int tabMode                         = 0x7f08027b;
  /**
   * text, text1 and text2 hold 0x0282, 0x0283 and 0x0284; text1 alone comes from the static block,
   * yet the three stay in rising order.
   */
  public static final int text                            = 0x7f080282;
  public static final int text1;
  public static final int text2                           = 0x7f080284;
  public static final int textSpacerNoButtons             = 0x7f080285;
  public static final int time                            = 0x7f080288;
  public static final int title                           = 0x7f08028a;
  /**
   * These four blank finals, titleDivider through topPanel, are each set once in the static block
   * to values between title's 0x028a and up's 0x02b6.
   */
  public static final int titleDivider;
  public static final int titleDividerTop;
  public static final int title_template;
  public static final int topPanel;
  public static final int up                              = 0x7f0802b6;
  public static final int useLogo                         = 0x7f0802b7;
  public static final int withText                        = 0x7f0802e7;
  public static final int wrap_content                    = 0x7f0802e8;

  static {
    // Java requires every blank static final above to be definitely assigned exactly once here;
    // dropping a line is a compile error, and these assignments run when the class is first
    // initialised, before any read of these fields returns.
    alertTitle = 0x7f080028;
    button1 = 0x7f080057;
    button2 = 0x7f080058;
    button3 = 0x7f080059;
    buttonPanel = 0x7f08005a;
    contentPanel = 0x7f08006b;
    custom = 0x7f080072;
    customPanel = 0x7f080073;
    icon = 0x7f080109;
    leftSpacer = 0x7f080138;
    message = 0x7f08016e;
    parentPanel = 0x7f080184;
    rightSpacer = 0x7f0801d8;
    scrollIndicatorDown = 0x7f0801f2;
    scrollIndicatorUp = 0x7f0801f3;
    scrollView = 0x7f0801f4;
    text1 = 0x7f080283;
    titleDivider = 0x7f08028b;
    titleDividerTop = 0x7f08028d;
    title_template = 0x7f080294;
    // topPanel's 0x7f0802a0 is the last assignment; after it every one of the blank finals
    // declared above holds its single value.
    topPanel = 0x7f0802a0;
  }
}
