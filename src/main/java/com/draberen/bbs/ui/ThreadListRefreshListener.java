/*
 * On refresh, reloads the fragment's current page in the background. Then, if
 * UserUtils.getUserPlan is true and the layout is in the Refreshing state, it reports a tracking
 * event with origin 0.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;

import java.util.HashMap;

class ThreadListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
  private final DetailsFragment fragment;

  ThreadListRefreshListener(DetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onRefresh(@NonNull final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
    // Reloads currentPage rather than the first page, so the page being viewed is the one
    // refreshed.
    fragment.loadPageInBackground(fragment.currentPage);
    if (UserUtils.getUserPlan()) {
      if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {//下拉刷新
        // The map is sized for its single origin entry, and the event is sent through the shared
        // TrackerAgent instance.
        HashMap map = new HashMap(1);
        map.put("origin", 0);
        TrackerAgent.getInstance().reportEvent("A210011", map);
      }
    }
  }
}
