/*
 * On pull-to-refresh, cancels network tasks, reloads the fragment's threads and may report a
 * tracking event.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import java.util.HashMap;

import org.androidannotations.api.BackgroundExecutor;

import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;

class FavoriteListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener
{

    final ThreadListFragment2 fragment;

    FavoriteListRefreshListener(ThreadListFragment2 threadlistfragment2)
    {
        fragment = threadlistfragment2;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout)
    {
        // Cancelling "task_network" tasks first, with interruption, stops an older load before the
        // reload begins.
        BackgroundExecutor.cancelAll("task_network", true);
        fragment.reloadThreads();
        // The event is sent only when UserUtils.getUserPlan() is true and the layout is still in
        // the Refreshing state; it carries origin 1.
        if (UserUtils.getUserPlan() && refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing)
        {
            HashMap hashmap = new HashMap(1);
            hashmap.put("origin", Integer.valueOf(1));
            TrackerAgent.getInstance().reportEvent("A210011", hashmap);
        }
    }
}
