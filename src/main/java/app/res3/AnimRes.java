/*
 * Holds named int constants, one per field, and no two fields share a value. Each is a static
 * final int set from a literal, so the compiler copies the number into any class that reads it.
 * Editing a value here reaches those classes only after they are recompiled. The class is final
 * and has only static members.
 */
package app.res3;

public final class AnimRes {
    
    /**
     * Values are not listed in numeric order, so a new constant cannot take its number from the
     * field above it; check every existing value for a clash first.
     */
    public static final int abc_fade_in = 2130903040;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    /**
     * After 2130771978 the next number is 2130771983, so neighbouring fields here need not differ
     * by one.
     */
    public static final int action_exit = 2130771978;
    public static final int expo_easeout_interpolator = 2130771983;
    public static final int grow_from_bottom = 2130771989;
    public static final int grow_from_bottomleft_to_topright = 2130771990;
    public static final int grow_from_bottomright_to_topleft = 2130771991;
    public static final int grow_from_top = 2130771992;
    public static final int grow_from_topleft_to_bottomright = 2130771993;
    public static final int grow_from_topright_to_bottomleft = 2130771994;
    /**
     * The four half_fade fields take 2130903067 through 2130903070, one apart, and are interleaved
     * with fields from other number runs below.
     */
    public static final int half_fade_in = 2130903067;
    public static final int half_fade_in_with_bezier = 2130903068;
    public static final int half_fade_out = 2130903069;
    public static final int half_fade_out_with_bezier = 2130903070;
    public static final int page_stay = 2130903071;
    public static final int picture_fade_in = 2130903072;
    public static final int picture_slide_out_bottom = 2130903073;
    public static final int quadratic_easein_interpolator = 2130772005;
    public static final int rail = 2130772006;
    /**
     * Renaming a field breaks every reference by name, but its number stays valid in classes
     * compiled earlier, because the literal was copied into them.
     */
    public static final int scale_in_normal = 2130903084;
    public static final int scale_in_with_bezier = 2130903085;
    public static final int scale_out_normal = 2130903086;
    public static final int scale_out_with_bezier = 2130903087;
    public static final int shrink_from_bottom = 2130772016;
    public static final int shrink_from_bottomleft_to_topright = 2130772017;
    public static final int shrink_from_bottomright_to_topleft = 2130772018;
    public static final int shrink_from_top = 2130772019;
    public static final int shrink_from_topleft_to_bottomright = 2130772020;
    public static final int shrink_from_topright_to_bottomleft = 2130772021;
    public static final int sine_easeout_interpolator = 2130772022;
    public static final int slide_in_from_bottom = 2130772024;
    /**
     * slide_in_from_bottom_quick at 2130903097 sits beside slide_in_from_bottom at 2130772024, so
     * fields with similar names can come from separate number runs.
     */
    public static final int slide_in_from_bottom_quick = 2130903097;
    public static final int slide_in_from_bottom_with_bezier = 2130903098;
    public static final int slide_in_from_top = 2130772029;
    public static final int slide_in_left = 2130903102;
    public static final int slide_in_left_top = 2130903103;
    public static final int slide_in_right = 2130903104;
    public static final int slide_in_right_bottom = 2130903105;
    public static final int slide_in_right_new = 2130903106;
    public static final int slide_in_right_with_bezier = 2130903107;
    public static final int slide_left = 2130772036;
    public static final int slide_out_left = 2130903109;
    public static final int slide_out_left_top = 2130903110;
    public static final int slide_out_right = 2130903111;
    public static final int slide_out_right_bottom = 2130903112;
    public static final int slide_out_right_new = 2130903113;
    public static final int slide_out_right_with_bezier = 2130903114;
    public static final int slide_out_to_bottom = 2130772043;
    public static final int slide_out_to_bottom_quick = 2130903116;
    public static final int slide_out_to_bottom_with_bezier = 2130903117;
    public static final int slide_out_to_top = 2130772048;
    public static final int slide_right = 2130772049;
    /**
     * This is the last constant, and a field added after it needs a number distinct from the sixty
     * others.
     */
    public static final int ss_action_exit = 2130772050;
}
