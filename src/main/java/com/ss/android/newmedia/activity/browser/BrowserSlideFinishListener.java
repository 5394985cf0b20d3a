/*
 * Records a completed slide-back on BrowserActivity, so later back presses finish directly;
 * onFinish returns false.
 */
package com.ss.android.newmedia.activity.browser;

import com.bytedance.article.baseapp.app.slideback.AbsSlideBackActivity;

class BrowserSlideFinishListener implements AbsSlideBackActivity.OnSlideFinishListener {
	final BrowserActivity activity;

	BrowserSlideFinishListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFinish() {
		activity.slideFinished = true;
		return false;
	}
}
