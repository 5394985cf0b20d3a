package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.d.d_2;

class ForumRefreshListener implements d_2 {
    final BugFeedbackFragment fragment;

    ForumRefreshListener(BugFeedbackFragment bugFeedbackFragment) {
        fragment = bugFeedbackFragment;
    }

    @Override
    public void b(@NonNull i refreshlayout) {
        // Reloads the beans even when the adapter does not exist yet. The adapter is notified only
        // when it exists.
        fragment.loadForumBeans();
        if (fragment.forumAdapter != null) {
            fragment.forumAdapter.notifyDataSetChanged();
        }
    }
}
