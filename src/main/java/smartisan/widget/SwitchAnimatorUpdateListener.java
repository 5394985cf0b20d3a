/*
 * Copies each frame's animated value into the SwitchEx and invalidates it so the switch redraws.
 * The animator has to produce Integer values.
 */
package smartisan.widget;

import android.animation.ValueAnimator;

class SwitchAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwitchEx switchEx;

    SwitchAnimatorUpdateListener(SwitchEx switchEx) {
        this.switchEx = switchEx;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.switchEx.animatedValue = ((Integer) animation.getAnimatedValue()).intValue();
        this.switchEx.invalidate();
    }
}
