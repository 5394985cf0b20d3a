/*
 * On pull-to-refresh, cancels network tasks, reloads the first page of GeneralThreadListFragment
 * and may report a tracking event.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import java.util.HashMap;

import org.androidannotations.api.BackgroundExecutor;

import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;

class ThreadListRefreshListener3 implements com.scwang.smartrefresh.layout.listener.OnRefreshListener
{

    final GeneralThreadListFragment fragment;

    ThreadListRefreshListener3(GeneralThreadListFragment generalthreadlistfragment)
    {
        fragment = generalthreadlistfragment;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout)
    {
        // cancelAll with true interrupts running "task_network" tasks, so an earlier page or
        // refresh load stops before the first page is requested.
        BackgroundExecutor.cancelAll("task_network", true);
        fragment.loadFirstPage();
        // Reporting needs UserUtils.getUserPlan() to be true and the layout to be in Refreshing;
        // the event carries origin 1.
        if (UserUtils.getUserPlan() && refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing)
        {
            HashMap hashmap = new HashMap(1);
            hashmap.put("origin", Integer.valueOf(1));
            TrackerAgent.getInstance().reportEvent("A210011", hashmap);
        }
    }
}
