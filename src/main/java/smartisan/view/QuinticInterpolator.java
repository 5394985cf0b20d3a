/*
 * Eases out with (t - 1)^5 + 1: inputs 0, 0.5 and 1 give 0, 0.96875 and 1.
 */
package smartisan.view;

import android.view.animation.Interpolator;

final class QuinticInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		input -= 1.0f;
		return input * input * input * input * input + 1.0f;
	}

}
