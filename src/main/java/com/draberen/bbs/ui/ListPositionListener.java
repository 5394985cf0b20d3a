/*
 * When a reply's images finish loading and that row is on screen above the fragment's remembered
 * selection, it calls setSelection again so the list returns to the remembered row.
 */
package com.draberen.bbs.ui;

import com.draberen.bbs.adapter.ReplyListAdapter;

class ListPositionListener implements ReplyListAdapter.ImageLoadedListener {
  private final DetailsFragment fragment;

  ListPositionListener(DetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onImagesLoaded(int position) {
    // A negative selection turns the re-anchoring off; ScrollListener sets it to -1 on any
    // scroll-state change.
    if (fragment.selection < 0) {
      return;
    }
    int headerCount = fragment.listView.getHeaderViewsCount();

    // Adapter positions exclude header views, so they are shifted to list rows. For example, with
    // 1 header, reply 2 becomes row 3. If rows 0 to 6 are visible and the selection is 5, row 3
    // lies above it and setSelection(5) runs.
    int realPosition = position + headerCount;
    int firstVisiblePosition = fragment.listView.getFirstVisiblePosition();
    int lastVisiblePosition = fragment.listView.getLastVisiblePosition();
    if (realPosition >= firstVisiblePosition && realPosition <= lastVisiblePosition) {
      if (realPosition < fragment.selection) {
        fragment.listView.setSelection(fragment.selection);
      }
    }
  }
}
