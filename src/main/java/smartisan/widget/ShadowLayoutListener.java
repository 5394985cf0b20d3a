/*
 * Does the delegate's first shadow update on a global layout pass, then unregisters itself so
 * later layouts don't repeat it, and finally calls the onShadowUpdated hook.
 */
package smartisan.widget;

import android.view.ViewTreeObserver;

class ShadowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ShadowDelegate shadow;

    ShadowLayoutListener(ShadowDelegate shadow) {
        this.shadow = shadow;
    }

    @Override
    public void onGlobalLayout() {
        shadow.updateShadow();
        shadow.view.getViewTreeObserver().removeOnGlobalLayoutListener(shadow.layoutListener);
        shadow.onShadowUpdated();
    }
}
