/*
 * Load-more listener that asks ReportFragment for its next page each time the gesture fires. The
 * RefreshLayout argument is not used.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

class ReportRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
  private final ReportFragment fragment;

  ReportRefreshListener(ReportFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onLoadMore(@NonNull final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
    fragment.loadNextPage();
  }
}
