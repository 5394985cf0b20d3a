/*
 * On load-more, cancels all "task_network" background tasks and asks GeneralThreadListFragment for
 * the next page.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import org.androidannotations.api.BackgroundExecutor;

import com.draberen.bbs.utils.BbsLog;

class ThreadListLoadMoreListener2 implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
{

    final GeneralThreadListFragment fragment;

    ThreadListLoadMoreListener2(GeneralThreadListFragment generalthreadlistfragment)
    {
        fragment = generalthreadlistfragment;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout)
    {
        BbsLog.debug("onLoadMore");
        // Cancelling with interruption first keeps a still-running request from overlapping the
        // next-page load.
        BackgroundExecutor.cancelAll("task_network", true);
        fragment.loadNextPage();
    }
}
