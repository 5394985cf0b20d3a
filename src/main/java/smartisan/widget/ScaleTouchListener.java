/*
 * Scales a view up to 1.33 on press and back to 1.0 on release or cancel, and follows the pressed
 * state during moves. It returns false, so the event is never consumed.
 */
package smartisan.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

final class ScaleTouchListener implements View.OnTouchListener {
    /**
     * Last target scale, starting at 0, so the first call always animates. Repeated moves while
     * pressed find 1.33 already set and start nothing.
     */
    private float scale;

    ScaleTouchListener() {
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animateScale(v, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animateScale(v, false);
                break;
            case MotionEvent.ACTION_MOVE:
                animateScale(v, v.isPressed());
                break;
        }
        return false;
    }

    private void animateScale(View v, boolean grow) {
        float toScale = grow ? 1.33f : 1.0f;
        if (Float.compare(this.scale, toScale) != 0) {
            this.scale = toScale;
            ViewPropertyAnimator animator = v.animate();
            animator.scaleX(toScale).scaleY(toScale).start();
            animator.setDuration(200);
            animator.start();
        }
    }
}
