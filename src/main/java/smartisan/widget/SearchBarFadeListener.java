/*
 * Keeps the cancel view visible while a fade animation runs, and sets focusLocked at the start. At
 * the end the view stays visible when showing and becomes invisible otherwise.
 */
package smartisan.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SearchBarFadeListener extends AnimatorListenerAdapter {

    final SearchBar searchBar;

    final boolean show;

    SearchBarFadeListener(SearchBar searchBar, boolean show) {
        this.show = show;
        this.searchBar = searchBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        searchBar.focusLocked = true;
        searchBar.cancelView.setVisibility(View.VISIBLE);
        if (show) {
            // Showing starts from alpha 0, so the fade-in begins fully transparent.
            searchBar.cancelView.setAlpha(0);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        searchBar.cancelView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
