/*
 * Animator update listener that ignores every frame.
 */
package smartisan.widget;

import android.animation.ValueAnimator;

class NoOpAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    NoOpAnimatorUpdateListener() {
    }

    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
