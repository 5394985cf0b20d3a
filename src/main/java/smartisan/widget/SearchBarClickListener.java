/*
 * Forwards every click on the view it is attached to into the owning SearchBar's
 * notifyFilterClick, ignoring which view was clicked.
 */
package smartisan.widget;

import android.view.View;

class SearchBarClickListener implements View.OnClickListener {
    final SearchBar searchBar;

    SearchBarClickListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onClick(View v) {
        this.searchBar.notifyFilterClick();
    }
}
