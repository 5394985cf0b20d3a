/*
 * Click adapter whose only effect is closing the fragment's search bar; the clicked view does not
 * matter.
 */
package com.draberen.bbs.ui;

import android.view.View;

/**
 * Forwards clicks to the fragment's searchBar.dismiss().
 */
class ThreadListRetryClickListener implements View.OnClickListener {
    final BaseListFragment fragment;

    ThreadListRetryClickListener(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.searchBar.dismiss();
    }
}
