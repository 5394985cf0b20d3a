/*
 * Brackets a search bar show or hide animation. At the start it locks focus and notifies both
 * optional listeners. At the end it notifies them again, queues the soft input change, updates the
 * right anchor and, when hiding, the secondary filter, then adjusts edit focus before releasing
 * the lock.
 */
package smartisan.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SearchBarAnimationListener extends AnimatorListenerAdapter {

    final SearchBar searchBar;

    final boolean visible;

    SearchBarAnimationListener(SearchBar searchBar, boolean visible) {
        this.searchBar = searchBar;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // focusLocked stays true for the whole animation and is cleared only as the last step of
        // onAnimationEnd.
        searchBar.focusLocked = true;
        if (searchBar.listener != null) {
            searchBar.listener.onTransitionStart();
        }
        if (searchBar.animationListener != null) {
            searchBar.animationListener.onAnimationStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (searchBar.listener != null) {
            searchBar.listener.onTransitionEnd();
        }
        if (searchBar.animationListener != null) {
            searchBar.animationListener.onAnimationEnd();
        }
        // Soft input is toggled after the current frame has finished
        searchBar.post(new SearchBarAnimationRunnable(this));
        searchBar.updateRightAnchor(visible);
        if (!visible) {
            searchBar.updateSecondaryFilter(visible);
        }
        // Edit focus is updated on every hide, but on show only when auto focus is enabled.
        if (!visible || searchBar.isAutoFocus()) {
            searchBar.updateEditFocus();
        }
        searchBar.focusLocked = false;
    }
}
