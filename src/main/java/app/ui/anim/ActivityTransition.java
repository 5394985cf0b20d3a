/*
 * Picks a pair of window animations from an integer transition type and applies it to an Activity,
 * with applyTransitionIn and applyTransitionOut as mirror images of each other. applyTransitionIn
 * pairs an incoming page that slides, rises or fades with an outgoing page that stays, scales or
 * fades; applyTransitionOut reverses each pair. The static newTransitionAnimAvailable flag and the
 * device API level choose the variant for types 0 and 5, and the API level alone chooses it for
 * type 3. As with any overridePendingTransition call, these methods only take effect when called
 * right after startActivity or finish.
 */
package app.ui.anim;

import android.app.Activity;
import android.os.Build;

import app.res3.AnimRes;

import com.ss.android.newmedia.activity.SSActivity;

/**
 * <p>
 * 统一管理Activity启动，销毁的transition动画
 */
public class ActivityTransition {
    /**
     * Process-wide switch, false by default, so types 0 and 5 use the PAGE_STAY pairs until
     * setNewTransitionAnimAvailable(true) is called.
     */
    private static boolean newTransitionAnimAvailable = false;

    /**
     * These ids are public non-final statics copied from AnimRes when the class loads, so
     * reassigning one changes every later transition that reads it.
     */
    public static int SLIDE_IN_LEFT = AnimRes.slide_in_left;
    public static int SLIDE_OUT_RIGHT = AnimRes.slide_out_right;
    public static int SLIDE_IN_RIGHT = AnimRes.slide_in_right;
    public static int SLIDE_OUT_LEFT = AnimRes.slide_out_left;
    public static int SLIDE_IN_LEFT_TOP = AnimRes.slide_in_left_top;
    public static int SLIDE_OUT_RIGTH_BOTTOM = AnimRes.slide_out_right_bottom;
    public static int SLIDE_IN_RIGHT_BOTTOM = AnimRes.slide_in_right_bottom;
    public static int SLIDE_OUT_LEFT_TOP = AnimRes.slide_out_left_top;
    public static int SLIDE_IN_FROM_BOTTOM_QUICK = AnimRes.slide_in_from_bottom_quick;
    public static int SLIDE_IN_FROM_BOTTOM_WITH_BEZIER = AnimRes.slide_in_from_bottom_with_bezier;
    public static int SLIDE_OUT_TO_BOTTOM_QUICK = AnimRes.slide_out_to_bottom_quick;
    public static int SLIDE_OUT_TO_BOTTOM_WITH_BEZIER = AnimRes.slide_out_to_bottom_with_bezier;
    /**
     * 适用于渐隐式transition
     */
    public static int HALF_FADE_IN_WITH_BEZIER = AnimRes.half_fade_in_with_bezier;
    public static int HALF_FADE_IN = AnimRes.half_fade_in;
    public static int HALF_FADE_OUT = AnimRes.half_fade_out;
    public static int HALF_FADE_OUT_WITH_BEZIER = AnimRes.half_fade_out_with_bezier;

    /**
     * 适用于原地不动的transition
     */
    public static int PAGE_STAY = AnimRes.page_stay;

    public static int SLIDE_IN_RIGHT_WITH_BEZIER = AnimRes.slide_in_right_with_bezier;

    public static int SLIDE_OUT_RIGHT_WITH_BEZIER = AnimRes.slide_out_right_with_bezier;

    public static int SCALE_IN_WITH_BEZIER = AnimRes.scale_in_with_bezier;

    public static int SCALE_OUT_WITH_BEZIER = AnimRes.scale_out_with_bezier;

    public static int SLIDE_IN_RIGHT_NEW = AnimRes.slide_in_right_new;
    public static int SLIDE_OUT_RIGHT_NEW = AnimRes.slide_out_right_new;
    public static int SCALE_IN_NORMAL = AnimRes.scale_in_normal;
    public static int SCALE_OUT_NORMAL = AnimRes.scale_out_normal;

    /**
     * 无切换animation时
     */
    public static int NO_ANIM = 0;


    /**
     * 应用Transition的退出动画
     *
     * @param type 等于1时无animation动画
     */
    public static void applyTransitionOut(Activity act, int type) {
        // A null activity is ignored and nothing is applied.
        if (act == null) {
            return;
        }

        int inAnimId;
        int outAnimId;
        // Type 1 means no animation, 2 diagonal, 3 bottom slide, 4 half fade, 5 picture, and 0 the
        // default style; any other value, such as -1 or 6, takes the default branch.
        switch (type) {
            //无切换animation
            case 1:
                inAnimId = NO_ANIM;
                outAnimId = NO_ANIM;
                break;
            case 2:
                inAnimId = SLIDE_IN_LEFT_TOP;
                outAnimId = SLIDE_OUT_RIGTH_BOTTOM;
                break;
            case 3:
                // The Bezier resources are used only on Lollipop (API 21) and above; older devices
                // get the quick or plain variants.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    inAnimId = HALF_FADE_IN_WITH_BEZIER;
                    outAnimId = SLIDE_OUT_TO_BOTTOM_WITH_BEZIER;
                } else {
                    inAnimId = HALF_FADE_IN;
                    outAnimId = SLIDE_OUT_TO_BOTTOM_QUICK;
                }
                break;
            case 4:
                inAnimId = HALF_FADE_IN;
                outAnimId = HALF_FADE_OUT;
                break;
            case 5:
                // The picture exit always uses picture_slide_out_bottom, and the page underneath
                // scales in only when the flag is set.
                outAnimId = AnimRes.picture_slide_out_bottom;
                if (newTransitionAnimAvailable) {
                    inAnimId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? SCALE_IN_WITH_BEZIER : SCALE_IN_NORMAL;
                } else {
                    inAnimId = PAGE_STAY;
                }
                break;
            case 0:
                if (newTransitionAnimAvailable) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        inAnimId = SCALE_IN_WITH_BEZIER;
                        outAnimId = SLIDE_OUT_RIGHT_WITH_BEZIER;
                    } else {
                        inAnimId = SCALE_IN_NORMAL;
                        outAnimId = SLIDE_OUT_RIGHT_NEW;
                    }
                } else {
                    inAnimId = PAGE_STAY;
                    outAnimId = SLIDE_OUT_RIGHT;
                }
                break;
            // This gives the same pair as case 0 with the flag off: the page underneath stays
            // still while the top one slides out right.
            default:
                inAnimId = PAGE_STAY;
                outAnimId = SLIDE_OUT_RIGHT;
                break;
        }

        // An SSActivity is routed through its superOverridePendingTransition and any other
        // Activity through the framework call; in both cases the first id animates the incoming
        // window and the second the outgoing one.
        if (act instanceof SSActivity){
            ((SSActivity) act).superOverridePendingTransition(inAnimId, outAnimId);
        }else{
            act.overridePendingTransition(inAnimId, outAnimId);
        }
    }

    /**
     * 应用Transition的进入动画
     *
     * @param type 等于1时无animation动画
     */
    public static void applyTransitionIn(Activity act, int type) {
        if (act == null) {
            return;
        }

        int inAnimId;
        int outAnimId;
        switch (type) {
            //无切换animation
            case 1:
                inAnimId = NO_ANIM;
                outAnimId = NO_ANIM;
                break;
            case 2:
                inAnimId = SLIDE_IN_RIGHT_BOTTOM;
                outAnimId = SLIDE_OUT_LEFT_TOP;
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    inAnimId = SLIDE_IN_FROM_BOTTOM_WITH_BEZIER;
                    outAnimId = HALF_FADE_OUT_WITH_BEZIER;
                } else {
                    inAnimId = SLIDE_IN_FROM_BOTTOM_QUICK;
                    outAnimId = HALF_FADE_OUT;
                }
                break;
            case 4:
                inAnimId = HALF_FADE_IN;
                outAnimId = HALF_FADE_OUT;
                break;
            // The picture entry always fades in with picture_fade_in, and the page it covers
            // scales out only when the flag is set.
            case 5:
                inAnimId = AnimRes.picture_fade_in;
                if (newTransitionAnimAvailable) {
                    outAnimId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? SCALE_OUT_WITH_BEZIER : SCALE_OUT_NORMAL;
                } else {
                    outAnimId = PAGE_STAY;
                }
                break;
            case 0:
                // When the flag is off, the new page slides in from the right over a page that
                // stays still, the same pair as the default branch.
                if (newTransitionAnimAvailable) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        inAnimId = SLIDE_IN_RIGHT_WITH_BEZIER;
                        outAnimId = SCALE_OUT_WITH_BEZIER;
                    } else {
                        inAnimId = SLIDE_IN_RIGHT_NEW;
                        outAnimId = SCALE_OUT_NORMAL;
                    }
                } else {
                    inAnimId = SLIDE_IN_RIGHT;
                    outAnimId = PAGE_STAY;
                }
                break;
            default:
                inAnimId = SLIDE_IN_RIGHT;
                outAnimId = PAGE_STAY;
                break;
        }

        if (act instanceof SSActivity){
            ((SSActivity) act).superOverridePendingTransition(inAnimId, outAnimId);
        }else{
            act.overridePendingTransition(inAnimId, outAnimId);
        }
    }

    public static boolean getNewTransitionAnimAvailable() {
        return newTransitionAnimAvailable;
    }

    public static void setNewTransitionAnimAvailable(boolean newTransitionAnimAvailable) {
        // Affects only later calls to the two apply methods; transitions already started keep
        // their animations.
        ActivityTransition.newTransitionAnimAvailable = newTransitionAnimAvailable;
    }
}
