/*
 * Scrolls the forum area list to the tapped tab.
 */
package com.draberen.bbs.ui;

import android.view.View;
import android.widget.AdapterView;

class ForumAreaTabClickListener implements AdapterView.OnItemClickListener {
    final ForumAreaFragment fragment;

    ForumAreaTabClickListener(ForumAreaFragment forumAreaFragment) {
        this.fragment = forumAreaFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.tabSelectionPending = false;
        // Marks the scroll as tab-driven, so onScrolled leaves the selection alone until the next
        // touch clears the flag; a negative position is treated as 0.
        this.fragment.smoothScrolling = true;
        this.fragment.tabAdapter.setSelected(position);
        ForumAreaFragment.accessScrollToPosition(this.fragment, this.fragment.forumRecyclerView, position >= 0 ? position : 0);
    }
}
