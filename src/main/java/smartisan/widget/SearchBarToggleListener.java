/*
 * Keeps the right view container visible while an animation runs, and sets focusLocked at the
 * start. At the end the container is left invisible when hiding and visible otherwise.
 */
package smartisan.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SearchBarToggleListener extends AnimatorListenerAdapter {

    final SearchBar searchBar;

    final boolean hide;

    SearchBarToggleListener(SearchBar searchBar, boolean hide) {
        this.hide = hide;
        this.searchBar = searchBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        searchBar.focusLocked = true;
        searchBar.rightViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        searchBar.rightViewContainer.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }
}
