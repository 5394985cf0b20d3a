/*
 * Pull-to-refresh handler for a HotListFragment: it cancels pending network tasks, reloads the
 * data and, in one case, reports a refresh tracking event.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;

class HomeRefreshListener implements OnRefreshListener {
    final HotListFragment fragment;

    HomeRefreshListener(HotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Drops queued and running task_network tasks before loadData starts, as the load-more
        // handler does.
        BackgroundExecutor.cancelAll("task_network", true);
        fragment.loadData();
        // A210011, with origin 1, is reported only when getUserPlan returns true and the layout is
        // still in the Refreshing state after loadData returns.
        if (UserUtils.getUserPlan() && refreshLayout.getState() == RefreshState.Refreshing) {
            Map<String, Object> trackParam = new HashMap<>(1);
            trackParam.put("origin", 1);
            TrackerAgent.getInstance().reportEvent("A210011", trackParam);
        }
    }
}
