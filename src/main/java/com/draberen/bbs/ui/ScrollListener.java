/*
 * Sets the fragment's selection to -1 on any scroll-state change, so ListPositionListener stops
 * re-anchoring once the user scrolls. Per-frame scroll callbacks do nothing.
 */
package com.draberen.bbs.ui;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
  private final DetailsFragment fragment;

  ScrollListener(DetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    fragment.selection = -1;
  }

  @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {

  }
}
