/*
 * Keeps ForumAreaFragment's tab selection in step with manual scrolling, and completes two-step
 * scrolls to targets that started below the screen.
 */
package com.draberen.bbs.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ForumAreaScrollListener extends RecyclerView.OnScrollListener {
    final ForumAreaFragment fragment;

    ForumAreaScrollListener(ForumAreaFragment forumAreaFragment) {
        super();
        this.fragment = forumAreaFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Finish a scroll whose target was below the visible range once scrolling has stopped
        if (RecyclerView.SCROLL_STATE_IDLE == newState && this.fragment.pendingScroll) {
            // The flag is cleared before the second call, so that call, with the target now
            // usually in range, aligns it; if the target is still below, the call sets the flag
            // again.
            this.fragment.pendingScroll = false;
            ForumAreaFragment.accessScrollToPosition(this.fragment, recyclerView, this.fragment.pendingPosition);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Skipped during a tab-driven scroll and before any user action, so the list does not
        // override the tab the user picked.
        if (!this.fragment.smoothScrolling && !this.fragment.tabSelectionPending) {
            // Example with viewportHeight 1608 and a threshold of 804: visible items 2, 3 and 4
            // with tops -50, 400 and 900 select 3. If the first visible top is already past 804,
            // selectedIndex keeps its previous value.
            int position = ((LinearLayoutManager) this.fragment.forumRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // Select the last visible item whose top lies in the upper half of the viewport
            for (int lastItemPosition = ((LinearLayoutManager) this.fragment.forumRecyclerView.getLayoutManager()).findLastVisibleItemPosition(); position <= lastItemPosition && this.fragment.forumRecyclerView.getLayoutManager().findViewByPosition(position).getTop() < this.fragment.viewportHeight / 2; position++) {
                this.fragment.selectedIndex = position;
            }
            this.fragment.tabAdapter.setSelected(this.fragment.selectedIndex);
        }
    }
}
