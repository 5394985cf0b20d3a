/*
 * Holds int identifiers for animation resources as static final fields of a final class, which
 * other code reads by name. Most fields are assigned in their declarations, which makes them
 * compile-time constants that are copied into other classes when those are compiled. The four
 * feedback slide fields are blank finals set in the static initializer, so readers fetch them from
 * this class at run time.
 */
package com.draberen.feedbackhelper;

public final class AnimResources
{
    
    public static final int abc_fade_in = 0x7f030000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int bhm_slide_in_from_left = 0x7f03000b;
    public static final int bhm_slide_in_from_right = 0x7f03000c;
    public static final int bhm_slide_out_to_left = 0x7f03000d;
    public static final int bhm_slide_out_to_right = 0x7f03000e;
    /**
     * These have no initializer, so they are not constant expressions and cannot serve as switch
     * case labels, and the compiler requires each to be assigned exactly once during class
     * initialization.
     */
    public static final int feedback_slide_in_from_left;
    public static final int feedback_slide_in_from_right;
    public static final int feedback_slide_out_to_left;
    public static final int feedback_slide_out_to_right;
    public static final int popup_enter = 0x7f010023;
    public static final int popup_exit = 0x7f010024;
    public static final int remind_week_left_in = 0x7f010027;
    public static final int remind_week_left_out = 0x7f010028;
    public static final int remind_week_right_in = 0x7f010029;
    public static final int remind_week_right_out = 0x7f01002a;
    public static final int revone_popup_fade_in = 0x7f01002b;
    public static final int slide_down_out = 0x7f030037;
    public static final int slide_in_from_left = 0x7f03003b;
    public static final int slide_in_from_right = 0x7f03003c;
    public static final int slide_out_to_left = 0x7f03004e;
    public static final int slide_out_to_right = 0x7f03004f;

    /**
     * Runs once when the class is initialized, and dropping or repeating any of these assignments
     * stops compilation.
     */
    static
    {
        feedback_slide_in_from_left = 0x7f010011;
        feedback_slide_in_from_right = 0x7f010012;
        feedback_slide_out_to_left = 0x7f010013;
        feedback_slide_out_to_right = 0x7f010014;
    }
}
