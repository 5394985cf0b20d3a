/*
 * Click handler that reopens the forum a BugFeedbackFragment returns from getRecentForumBean; when
 * that returns null, the click does nothing.
 */
package com.draberen.bbs.ui;

import android.view.View;

import com.draberen.bbs.beans.ForumBean;

class ForumRecentClickListener implements View.OnClickListener {
    final BugFeedbackFragment fragment;

    ForumRecentClickListener(BugFeedbackFragment bugFeedbackFragment) {
        fragment = bugFeedbackFragment;
    }

    @Override
    public void onClick(View view) {
        ForumBean recentForumBean = fragment.getRecentForumBean();
        if (recentForumBean != null) {
            fragment.openForum(recentForumBean);
        }
    }
}
