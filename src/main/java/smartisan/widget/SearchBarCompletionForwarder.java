/*
 * Forwards input-method completions to the SearchBar's completionListener after the base
 * listener's handling. The field is read on each call, so a listener set or cleared later is
 * honored. When it is null, only the base handling runs.
 */
package smartisan.widget;

import android.view.inputmethod.CompletionInfo;

class SearchBarCompletionForwarder extends SearchBarEditText.EmptyCompletionListener {
    final SearchBar searchBar;

    SearchBarCompletionForwarder(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onCompletion(CompletionInfo info) {
        super.onCompletion(info);
        if (this.searchBar.completionListener != null) {
            this.searchBar.completionListener.onCompletion(info);
        }
    }
}
