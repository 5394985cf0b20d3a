/*
 * Runnable that carries a list captured at construction to ForumAreaFragment2; the list, null
 * included, is passed on as is, and the raw type leaves its element type unchecked.
 */
package com.draberen.bbs.ui;

import java.util.List;

/**
 * When run, passes its list to ForumAreaFragment2.callSuperShowForumAreas.
 */
class SearchResultUpdater implements Runnable {
    final List list;
    final ForumAreaFragment2 fragment;

    SearchResultUpdater(ForumAreaFragment2 forumAreaFragment2, List list) {
        this.fragment = forumAreaFragment2;
        this.list = list;
    }

    @Override
    public void run() {
        ForumAreaFragment2.callSuperShowForumAreas(this.fragment, this.list);
    }
}
