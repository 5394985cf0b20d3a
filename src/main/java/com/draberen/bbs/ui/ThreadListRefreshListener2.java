/*
 * Refresh callback for search results with an empty body; ThreadListResultRunnable disables
 * pull-to-refresh when it registers this listener.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

class ThreadListRefreshListener2 implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final ThreadListResultRunnable runnable;

    ThreadListRefreshListener2(ThreadListResultRunnable threadListResultRunnable) {
        this.runnable = threadListResultRunnable;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

    }
}
