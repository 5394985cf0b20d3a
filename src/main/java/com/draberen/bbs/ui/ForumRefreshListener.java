/*
 * Pull-to-refresh handler for a BugFeedbackFragment: it reloads the forum beans and then asks the
 * adapter to redraw.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class ForumRefreshListener implements OnRefreshListener {
    final BugFeedbackFragment fragment;

    ForumRefreshListener(BugFeedbackFragment bugFeedbackFragment) {
        fragment = bugFeedbackFragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        fragment.loadForumBeans();
        // The adapter may not exist yet, so it is checked before being notified.
        if (fragment.forumAdapter != null) {
            fragment.forumAdapter.notifyDataSetChanged();
        }
    }
}
