/*
 * Item click handler for a BugFeedbackFragment's forum list: it maps the clicked row to a
 * ForumBean, opens that forum and saves it as the recent one.
 */
package com.draberen.bbs.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draberen.bbs.beans.ForumBean;
import com.draberen.bbs.utils.BbsLog;

class ForumItemClickListener implements AdapterView.OnItemClickListener {

    final BugFeedbackFragment fragment;

    ForumItemClickListener(BugFeedbackFragment bugFeedbackFragment) {
        fragment = bugFeedbackFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int viewPosition, long position) {
        // The clicked position counts header views, so the header count is subtracted before
        // indexing forumBeans; with two headers, row 5 becomes item 3.
        viewPosition -= fragment.resultList.getHeaderViewsCount();
        if (fragment.isValidPosition(viewPosition)) {
            ForumBean forumBean = fragment.forumBeans
                    .get(viewPosition);
            fragment.openForum(forumBean);
            fragment.saveRecentBug(forumBean);
            return;
        }
        // Positions that isValidPosition rejects are logged with the list size, or null when there
        // is no list, and nothing is opened.
        BbsLog.errorWithTag(BugFeedbackFragment.TAG, "ForumList not Available, mForumList:" + ((fragment.forumBeans == null) ? null : Integer.valueOf(fragment.forumBeans.size())) + " realPoi:" + viewPosition);
    }
}
