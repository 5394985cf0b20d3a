/*
 * Handles a tap on a forum entry in ForumAreaListAdapter's flow layout. Forums with a sublist open
 * the feedback screen and the others open the thread list, with the context taken from the list's
 * parent view.
 */
package com.draberen.bbs.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.draberen.bbs.beans.ForumAreaBean;
import com.draberen.bbs.beans.ForumBean;

class ForumClickListener implements View.OnClickListener {
    final ForumAreaListAdapter parentAdapter;
    final ForumBean forum;
    final ViewGroup parentGroup;
    final ForumAreaBean forumArea;

    ForumClickListener(ForumAreaListAdapter adapter,
            ForumBean bean, ViewGroup group, ForumAreaBean area) {
        this.parentAdapter = adapter;
        this.forum = bean;
        this.parentGroup = group;
        this.forumArea = area;
    }

    @Override public void onClick(View v) {
        if (parentAdapter.hasSublist(forum)) {
            parentAdapter.openBugFeedback(parentGroup.getContext(), forum);
        } else {
            parentAdapter.openThreadList(parentGroup.getContext(), forum);
        }
        // The tracking event is reported in both cases, after the screen has been started.
        parentAdapter.trackForumClick(forumArea, forum);
    }
}
