/*
 * Load-more handler for search results that requests the next page.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import org.androidannotations.api.BackgroundExecutor;

class ThreadListLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final ThreadListResultRunnable runnable;

    ThreadListLoadMoreListener(ThreadListResultRunnable threadListResultRunnable) {
        this.runnable = threadListResultRunnable;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Pending network work is cancelled first; searchPage was advanced after the last
        // successful result, so this call fetches the following page with the same query.
        BackgroundExecutor.cancelAll("task_network", true);
        this.runnable.fragment.searchThreads(this.runnable.fragment.searchPage, this.runnable.fragment.searchContent);
    }
}
