/*
 * Runs after a search bar animation ends: it shows the soft input if that animation was showing
 * the bar, otherwise it hides it.
 */
package smartisan.widget;

class SearchBarAnimationRunnable implements Runnable {

    final SearchBarAnimationListener listener;

    SearchBarAnimationRunnable(SearchBarAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.visible) {
            listener.searchBar.showSoftInput3();
        } else {
            listener.searchBar.hideSoftInput();
        }
    }
}
