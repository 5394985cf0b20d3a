/*
 * Runs once the swap animation ends. It logs a tracking event, asks the input method manager to
 * show the soft keyboard for the bar's search field, and tells the search listener which mode is
 * now shown.
 */
package com.draberen.bbs.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.draberen.bbs.utils.TrackerAgent;

class ShowKeyboardRunnable implements Runnable {
    final SearchBarSwapAnimationListener mOwner;

    ShowKeyboardRunnable(SearchBarSwapAnimationListener owner) {
        mOwner = owner;
    }

    @Override
    public void run() {
        TrackerAgent.getInstance().onEvent("A210051");
        InputMethodManager imm = (InputMethodManager) mOwner.mSearchBar.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mOwner.mSearchBar.searchEditText, 0);
        mOwner.mSearchBar.searchListener.showSearchBar(mOwner.mMode);
    }
}
