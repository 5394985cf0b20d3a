package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import org.androidannotations.api.BackgroundExecutor;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.d.b_2;
import com.draberen.bbs.utils.BbsLog;

class HomeLoadMoreListener implements b_2 {
    final HotListFragment fragment;

    HomeLoadMoreListener(HotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull i refreshLayout) {
        BbsLog.debug("onLoadMore Home");
        // Pending task_network jobs are cancelled. Here the load-more gesture opens the theme
        // selection instead of paging.
        BackgroundExecutor.cancelAll("task_network", true);
        fragment.loadNextPage();
    }
}
