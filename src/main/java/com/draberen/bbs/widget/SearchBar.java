package com.draberen.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.draberen.bbs.R;

/**
 * Search bar over a thread list: the sort button, the search field, the theme button and, while
 * searching, the cancel button. Opening the field or the themes, a search (Enter), a sort choice
 * and closing are all passed to the SearchBarListener.
 */
public class SearchBar extends LinearLayout
        implements View.OnClickListener, View.OnFocusChangeListener, PopupMenu.OnMenuItemClickListener {

    public interface SearchBarListener {
        /** Opens search: themeShowed 0 for the search field, otherwise the theme selector. */
        void showSearchBar(int themeShowed);

        /** Closes search, animated when active is true. */
        void toggleSearchMode(boolean active);

        void hideSearchResults(boolean failed);

        void hideKeyboard();

        void onSearch(String searchKeyValue);

        /** 1 lastposts, 2 dateline, 4 views, 8 replies, 16 digest. */
        boolean onSortSelected(int id);

        boolean supportsThemes();
    }

    SearchBarListener searchListener;
    final EditText searchEditText;
    private final TextView sortView;
    private final TextView themesView;
    private final TextView cancelView;
    private boolean searchOpen;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        sortView = addTextView(R.string.smt_sorting);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setHint(R.string.BBS_search);
        searchEditText.setOnFocusChangeListener(this);
        searchEditText.setOnKeyListener(new SearchKeyListener(this));
        addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        themesView = addTextView(R.string.search_theme_type_select_text);
        themesView.setId(R.id.searchbar_themes_select_tv);
        cancelView = addTextView(R.string.cancel);
        cancelView.setVisibility(View.GONE);
    }

    private TextView addTextView(int textRes) {
        TextView textView = new TextView(getContext());
        textView.setText(textRes);
        textView.setPadding(16, 0, 16, 0);
        textView.setOnClickListener(this);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public void setmListener(SearchBarListener listener) {
        this.searchListener = listener;
        themesView.setVisibility(listener.supportsThemes() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == themesView) {
            open(1);
        } else if (v == cancelView) {
            cancelSearch();
        } else if (v == sortView) {
            PopupMenu popup = new PopupMenu(getContext(), sortView);
            Menu menu = popup.getMenu();
            menu.add(Menu.NONE, 1, 0, R.string.header_sort_by_lastposts);
            menu.add(Menu.NONE, 2, 1, R.string.header_sort_by_posttime);
            menu.add(Menu.NONE, 4, 2, R.string.header_sort_by_browse);
            menu.add(Menu.NONE, 8, 3, R.string.header_sort_by_replies);
            menu.add(Menu.NONE, 16, 4, R.string.header_sort_by_digest);
            popup.setOnMenuItemClickListener(this);
            popup.show();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            open(0);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        sortView.setText(item.getTitle());
        return searchListener.onSortSelected(item.getItemId());
    }

    private void open(int themeShowed) {
        if (!searchOpen) {
            searchOpen = true;
            cancelView.setVisibility(View.VISIBLE);
            searchListener.showSearchBar(themeShowed);
        }
    }

    private void close() {
        searchOpen = false;
        searchEditText.setText(null);
        searchEditText.clearFocus();
        cancelView.setVisibility(View.GONE);
        searchListener.hideKeyboard();
    }

    /**
     * Leaves search with the closing animation and hides the results.
     */
    public void cancelSearch() {
        close();
        searchListener.hideSearchResults(true);
        searchListener.toggleSearchMode(true);
    }

    /**
     * Leaves search at once.
     */
    public void dismiss() {
        close();
        searchListener.toggleSearchMode(false);
    }

    public void resetSortMode() {
        sortView.setText(R.string.smt_sorting);
    }

    public void showThemesSelect() {
        themesView.setVisibility(View.VISIBLE);
    }

    public void hideThemesSelect() {
        themesView.setVisibility(View.GONE);
    }
}
