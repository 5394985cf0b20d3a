package smartisan.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Passes each change of the search text to the event listener and shows the clear button only
 * while there is text.
 */
class SearchBarTextWatcher implements TextWatcher {

    final SearchBar searchBar;

    SearchBarTextWatcher(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (searchBar.listener != null) {
            searchBar.listener.onTextChanged(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        searchBar.clearView.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
