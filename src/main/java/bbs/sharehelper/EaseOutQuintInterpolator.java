/*
 * Maps animation progress to (input - 1)^5 + 1, fast at first and settling at 1.
 */
package bbs.sharehelper;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    public float getInterpolation(float input) {
        float t = input - 1.0f;
        return (((((t * t) * t) * t) * t) + 1.0f);
    }
}
