/*
 * Ease-out quintic curve 1 + (t - 1)^5: fast at first, slow at the end; 0 maps to 0, 1 maps to 1,
 * and 0.5 maps to 0.96875.
 */
package com.draberen.bbs.widget;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return 1f + (input - 1f) * (input - 1f) * (input - 1f) * (input - 1f) * (input - 1f);
    }
}
