/*
 * Hides the SearchBar's soft keyboard when the editor reports the Done action. Every other action
 * passes through untouched, and because the listener always returns false, default handling still
 * runs.
 */
package smartisan.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchBarEditorActionListener implements TextView.OnEditorActionListener {
    final SearchBar searchBar;

    SearchBarEditorActionListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false lets the default action handling still run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.searchBar.hideSoftInput();
        }
        return false;
    }
}
