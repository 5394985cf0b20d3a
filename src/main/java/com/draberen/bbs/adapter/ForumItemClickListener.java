/*
 * Handles a tap on a cell of an area's forum grid. Forums with a sublist open the feedback screen
 * and the others open the thread list. The tap then reports both a forum click and a plate click.
 */
package com.draberen.bbs.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.draberen.bbs.beans.ForumAreaBean;
import com.draberen.bbs.beans.ForumBean;

import java.util.List;

class ForumItemClickListener implements AdapterView.OnItemClickListener {

    final List forums;
    final ForumAreaBean forumArea;
    final ForumAreaRecyclerAdapter adapter;

    ForumItemClickListener(ForumAreaRecyclerAdapter adapter,
            List forumBeanList, ForumAreaBean forumArea) {
        this.adapter = adapter;
        this.forums = forumBeanList;
        this.forumArea = forumArea;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes the same list the grid adapter shows. Entries are cast to
        // ForumBean because the list is held as a raw type.
        ForumBean forum = (ForumBean) forums.get(position);
        if (adapter.hasSublist(forum)) {
            adapter.openBugFeedback(parent.getContext(), forum);
        } else {
            adapter.openThreadList(parent.getContext(), forum);
        }
        adapter.trackForumClick(forumArea, forum);
        adapter.trackPlateClick(forum.getName());
    }
}
