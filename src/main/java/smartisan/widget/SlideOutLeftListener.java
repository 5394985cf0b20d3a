/*
 * Runs the switch from the combined list to the single list. When the slide-out starts, both lists
 * are made visible so the incoming list can animate in. When it ends, showSingleList hides the
 * combined list.
 */
package smartisan.widget;

import android.view.View;
import android.view.animation.Animation;

class SlideOutLeftListener implements Animation.AnimationListener {
    final ListDialogController dialog;

    SlideOutLeftListener(ListDialogController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.dialog.showSingleList();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.dialog.combinedListView.setVisibility(View.VISIBLE);
        this.dialog.singleListView.setVisibility(View.VISIBLE);
    }
}
