/*
 * Any touch on the area list hands tab selection back to scroll tracking.
 */
package com.draberen.bbs.ui;

import android.view.MotionEvent;
import android.view.View;

class ForumAreaTouchListener implements View.OnTouchListener {
    final ForumAreaFragment fragment;

    ForumAreaTouchListener(ForumAreaFragment forumAreaFragment) {
        this.fragment = forumAreaFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.fragment.tabSelectionPending = false;
        this.fragment.smoothScrolling = false;
        // Returning false leaves the event to the RecyclerView, so scrolling and item clicks still
        // work.
        return false;
    }
}
