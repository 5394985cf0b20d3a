/*
 * Closes the soft keyboard whenever the search result list changes scroll state.
 */
package com.draberen.bbs.ui;

import android.widget.AbsListView;

class ThreadListScrollListener implements AbsListView.OnScrollListener {
    final ThreadListResultRunnable runnable;

    ThreadListScrollListener(ThreadListResultRunnable threadListResultRunnable) {
        this.runnable = threadListResultRunnable;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires on every state change, including the return to idle, so the keyboard stays hidden
        // while results are browsed.
        this.runnable.fragment.hideKeyboard();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
