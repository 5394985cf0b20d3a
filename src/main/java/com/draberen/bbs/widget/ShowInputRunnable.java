/*
 * Logs a tracker event, then opens the soft keyboard on the SearchBar's search field. Finally it
 * tells the search listener to show the bar, using the flag stored in the holder.
 */
package com.draberen.bbs.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.draberen.bbs.utils.TrackerAgent;

class ShowInputRunnable implements Runnable {
    final SearchBarAnimatorListener holder;

    ShowInputRunnable(SearchBarAnimatorListener listener) {
        holder = listener;
    }

    @Override
    public void run() {
        TrackerAgent.getInstance().onEvent("A210051");
        final InputMethodManager imm = (InputMethodManager) holder.mSearchBar.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard with no extra show options.
        imm.showSoftInput(holder.mSearchBar.searchEditText, 0);
        holder.mSearchBar.searchListener.showSearchBar(holder.mFlag);
    }
}
