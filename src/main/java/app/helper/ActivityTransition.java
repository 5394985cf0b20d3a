/*
 * Starts activities with paired enter and exit animations. Each animation comes either from
 * resources looked up by name at runtime or from compiled AnimResources constants, depending on a
 * device check in CommonHelper. startWithSlide and startWithPopUp fix the four animation roles and
 * delegate to startWithAnim. startWithAnim turns each AnimType into an id through getAnimResId. On
 * devices that pass the check it also attaches the backward enter and exit ids to the intent as a
 * two-element int array extra.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import app.account.AnimResources;

public class ActivityTransition {
    public enum  AnimType {
        NullAnim, FakeAnim,
        PopUpAnim, SlideDownOutAnim,
        SlideInFromLeft, SlideInFromRight, SlideOutToLeft, SlideOutToRight
    }

    /**
     * requestCode -1 makes startActivityForResult behave like a plain start, and no result is
     * delivered.
     */
    public static void startWithSlide(Context context, Intent intent) {
        startWithSlideAnim(context, intent, false, -1);
    }

    public static void startWithPopUp(Context context, Intent intent) {
        startWithPopUpAnim(context, intent, false, -1);
    }

    /**
     * Forward, the new screen slides in from the right while the old one leaves to the left. The
     * backward pair mirrors that.
     */
    public static void startWithSlideAnim(Context context, Intent intent, boolean isResultActivity, int requestCode) {
        startWithAnim(context, intent, isResultActivity, requestCode,
                AnimType.SlideInFromRight, AnimType.SlideOutToLeft,
                AnimType.SlideInFromLeft, AnimType.SlideOutToRight);
    }

    /**
     * The new screen pops up over a FakeAnim exit. Backward uses NullAnim, which getAnimResId maps
     * to 0, so only the slide-down exit plays.
     */
    public static void startWithPopUpAnim(Context context, Intent intent, boolean isResultActivity, int requestCode) {
        startWithAnim(context, intent, isResultActivity, requestCode,
                AnimType.PopUpAnim, AnimType.FakeAnim,
                AnimType.NullAnim, AnimType.SlideDownOutAnim);
    }

    /**
     * The extra is added before the start call so that it travels with the intent. The
     * isResultActivity branch casts without checking, so a non-Activity context throws
     * ClassCastException there. Otherwise, a non-Activity context gets startActivity with no
     * transition, because overridePendingTransition exists only on Activity.
     */
    public static void startWithAnim(Context context, Intent intent, boolean isResultActivity, int requestCode,
                                     AnimType enterAnim, AnimType exitAnim, AnimType enterBackward, AnimType exitBackward) {
        if (CommonHelper.isSmartisanDevice()) {
            intent.putExtra("mitara.intent.extra.ANIM_RESOURCE_ID",
                    new int[]{
                            getAnimResId(context, enterBackward),
                            getAnimResId(context, exitBackward)
                    });
        }

        if (isResultActivity) {
            Activity act = (Activity) context;
            act.startActivityForResult(intent, requestCode);
            // overridePendingTransition has to come right after the start call to apply to that
            // transition.
            act.overridePendingTransition(getAnimResId(context, enterAnim), getAnimResId(context, exitAnim));
        } else {
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                act.startActivityForResult(intent, requestCode);
                act.overridePendingTransition(getAnimResId(context, enterAnim), getAnimResId(context, exitAnim));
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns 0 for NullAnim, which has no case, and when getIdentifier finds no such name in the
     * external package. Passing 0 to overridePendingTransition means no animation for that side.
     * Off the checked devices, the slide ids come from a different AnimResources class than the
     * fake and pop-up ids.
     */
    private static int getAnimResId(Context context, AnimType animType) {
        Resources resources = context.getResources();
        int ret = 0;
        switch (animType) {
            case FakeAnim:
                if(CommonHelper.isSmartisanDevice()){
                    ret = resources.getIdentifier("fake_anim", "anim", "mitara");
                } else {
                    ret = AnimResources.fake_anim;
                }
                break;
            case PopUpAnim:
                if(CommonHelper.isSmartisanDevice()){
                    ret = resources.getIdentifier("pop_up_in", "anim", "mitara");
                } else {
                    ret = AnimResources.pop_up_in;
                }
                break;
            case SlideDownOutAnim:
                if(CommonHelper.isSmartisanDevice()){
                    ret = resources.getIdentifier("slide_down_out", "anim", "mitara");
                } else {
                    ret = com.draberen.feedbackhelper.AnimResources.slide_down_out;
                }
                break;
            case SlideInFromLeft:
                if(CommonHelper.isSmartisanDevice()){
                    ret = resources.getIdentifier("slide_in_from_left", "anim", "mitara");
                } else {
                    ret = com.draberen.feedbackhelper.AnimResources.slide_in_from_left;
                }
                break;
            case SlideInFromRight:
                if(CommonHelper.isSmartisanDevice()){
                    ret = resources.getIdentifier("slide_in_from_right", "anim", "mitara");
                } else {
                    ret = com.draberen.feedbackhelper.AnimResources.slide_in_from_right;
                }
                break;
            case SlideOutToLeft:
                if(CommonHelper.isSmartisanDevice()){
                    ret = resources.getIdentifier("slide_out_to_left", "anim", "mitara");
                } else {
                    ret = com.draberen.feedbackhelper.AnimResources.slide_out_to_left;
                }
                break;
            case SlideOutToRight:
                if(CommonHelper.isSmartisanDevice()){
                    ret = resources.getIdentifier("slide_out_to_right", "anim", "mitara");
                } else {
                    ret = com.draberen.feedbackhelper.AnimResources.slide_out_to_right;
                }
                break;
        }
        Log.i("ActivityTransitionAnim", "isSmartisanPhone: " + CommonHelper.isSmartisanDevice() + ", animId: " + ret);
        return ret;
    }
}
