/*
 * Adapts View.OnClickListener to a UserCenterFragment2 handler; the clicked view is ignored, so
 * one instance can serve several views.
 */
package com.draberen.bbs.ui;

import android.view.View;

/**
 * Forwards clicks to UserCenterFragment2.onLogoutClick.
 */
class ReportCancelClickListener implements android.view.View.OnClickListener {
	final UserCenterFragment2 fragment;

	ReportCancelClickListener(UserCenterFragment2 userCenterFragment2) {
		this.fragment = userCenterFragment2;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onLogoutClick();
	}
}
