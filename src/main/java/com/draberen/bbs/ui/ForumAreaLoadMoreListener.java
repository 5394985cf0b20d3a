/*
 * Load-more callback for the forum area list with an empty body; ForumAreaFragment.initViews keeps
 * load-more disabled.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

class ForumAreaLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final ForumAreaFragment fragment;

    ForumAreaLoadMoreListener(ForumAreaFragment forumAreaFragment) {
        this.fragment = forumAreaFragment;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

    }
}
