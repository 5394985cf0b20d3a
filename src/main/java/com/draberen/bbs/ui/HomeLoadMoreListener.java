/*
 * Load-more handler for a HotListFragment: it cancels pending network tasks and asks the fragment
 * for the next page.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import org.androidannotations.api.BackgroundExecutor;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.draberen.bbs.utils.BbsLog;

class HomeLoadMoreListener implements OnLoadMoreListener {
    final HotListFragment fragment;

    HomeLoadMoreListener(HotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        BbsLog.debug("onLoadMore Home");
        // Cancels every background task with id task_network, interrupting any that are running;
        // this is the id ThreadListFragment uses for its work, and it happens before the next page
        // is requested.
        BackgroundExecutor.cancelAll("task_network", true);
        fragment.loadNextPage();
    }
}
