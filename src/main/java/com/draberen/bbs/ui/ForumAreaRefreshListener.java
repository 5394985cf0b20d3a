/*
 * Pull-to-refresh handler for the forum area list that restarts the area load.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import org.androidannotations.api.BackgroundExecutor;

class ForumAreaRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final ForumAreaFragment fragment;

    ForumAreaRefreshListener(ForumAreaFragment forumAreaFragment) {
        this.fragment = forumAreaFragment;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Cancels any running or queued area load first, interrupting a running one, so two loads
        // do not overlap; unlike retry, no progress overlay is shown.
        BackgroundExecutor.cancelAll("task_network", true);
        this.fragment.onRetry();
    }
}
