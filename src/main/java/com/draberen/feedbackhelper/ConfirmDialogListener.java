/*
 * Dialog button handler that ignores which button was pressed and only calls goBack on the shared
 * fragment.
 */
package com.draberen.feedbackhelper;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final FeedbackFragment fragment;

	ConfirmDialogListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.goBack();
	}
}
