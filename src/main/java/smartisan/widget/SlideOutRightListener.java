/*
 * Runs the switch back from the single list to the combined list. When the slide starts, the
 * single list scrolls to its top and both lists are shown so both can animate. When it ends,
 * showCombinedList hides the single list.
 */
package smartisan.widget;

import android.view.View;
import android.view.animation.Animation;

class SlideOutRightListener implements Animation.AnimationListener {
    final ListDialogController dialog;

    SlideOutRightListener(ListDialogController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.dialog.showCombinedList();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.dialog.singleListView.setSelection(0);
        this.dialog.combinedListView.setVisibility(View.VISIBLE);
        this.dialog.singleListView.setVisibility(View.VISIBLE);
    }
}
