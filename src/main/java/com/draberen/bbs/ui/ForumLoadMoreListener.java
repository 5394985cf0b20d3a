/*
 * Receives the SmartRefresh layout's load-more callback on behalf of a BugFeedbackFragment, whose
 * reference it keeps.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class ForumLoadMoreListener implements OnLoadMoreListener {

	final BugFeedbackFragment fragment;

	ForumLoadMoreListener(BugFeedbackFragment bugFeedbackFragment) {
		fragment = bugFeedbackFragment;
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

	}
}
