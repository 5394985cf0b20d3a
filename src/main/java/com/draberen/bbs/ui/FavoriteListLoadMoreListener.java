/*
 * Answers the refresh layout's load-more gesture by cancelling running network tasks and asking
 * ThreadListFragment2 for more items.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import org.androidannotations.api.BackgroundExecutor;

import com.draberen.bbs.utils.BbsLog;

class FavoriteListLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
{

    final ThreadListFragment2 fragment;

    FavoriteListLoadMoreListener(ThreadListFragment2 threadlistfragment2)
    {
        fragment = threadlistfragment2;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout)
    {
        BbsLog.debug("onLoadMore");
        // Every BackgroundExecutor task tagged "task_network" is cancelled, with interruption of
        // running ones, before the next load starts.
        BackgroundExecutor.cancelAll("task_network", true);
        fragment.loadMore();
    }
}
