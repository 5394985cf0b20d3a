/*
 * On every animation frame, sets the view's left and right padding to the animator's current
 * value, cut to whole pixels. Top and bottom padding stay as they are. The animator must give
 * Float values.
 */
package smartisan.widget;

import android.animation.ValueAnimator;
import android.view.View;

final class PaddingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    PaddingAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float mPaddingValue = (Float) animation.getAnimatedValue();
        View view = this.view;
        view.setPadding(mPaddingValue.intValue(), this.view.getPaddingTop(), mPaddingValue.intValue(), this.view.getPaddingBottom());
    }
}
