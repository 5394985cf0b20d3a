package smartisan.widget;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchBarEditorActionListener implements TextView.OnEditorActionListener {
    final SearchBar searchBar;

    SearchBarEditorActionListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning false lets the default action handling still
        // run.
        if (actionId == 6) {
            this.searchBar.hideSoftInput();
        }
        return false;
    }
}
