package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.d.b_2;

/**
 * The load-more gesture has no effect on the forum list.
 */
class ForumLoadMoreListener implements b_2 {

	final BugFeedbackFragment fragment;

	ForumLoadMoreListener(BugFeedbackFragment bugFeedbackFragment) {
		fragment = bugFeedbackFragment;
	}

	@Override
	public void a(@NonNull i refreshlayout) {

	}
}
