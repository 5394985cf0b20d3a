/*
 * Runnable that, when run, selects the last row of the DetailsFragment's list view, and does
 * nothing if that list view is null.
 */
package com.draberen.bbs.ui;

import android.widget.ListView;

class ScrollToBottomTask implements Runnable {
    final DetailsFragment fragment;

    ScrollToBottomTask(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ListView listView = fragment.listView;
        if (listView != null) {
            listView.setSelection(listView.getCount() - 1);
        }
    }
}
