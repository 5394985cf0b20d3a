/*
 * Shifts an arrow image left by half its width on its next layout, then unregisters itself so the
 * shift happens only once.
 */
package smartisan.widget.support;

import android.view.View;
import android.widget.ImageView;

class ArrowCenterListener implements View.OnLayoutChangeListener {
    final BasePopupWindow owner;
    final ImageView arrowView;

    ArrowCenterListener(BasePopupWindow owner, ImageView imageView) {
        this.owner = owner;
        arrowView = imageView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The integer division happens before the cast, so a 25 px wide arrow moves 12 px.
        arrowView.setX(arrowView.getX() - (float) (arrowView.getWidth() / 2));
        arrowView.removeOnLayoutChangeListener(this);
    }
}
