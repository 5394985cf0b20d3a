/*
 * Click handler for moving on from the description step. It clears inputs on the activity and
 * stops if there is no description. Otherwise it either requests external storage permissions or
 * calls hideCursorsAndContinue when they are not needed or already granted.
 */
package com.draberen.feedbackhelper;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

class StoragePermissionClickListener implements View.OnClickListener {

	final FeedbackFragment fragment;

	StoragePermissionClickListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((FeedbackActivity) fragment.context).clearInputs();
		// The keyboard is already hidden even when this returns early.
		if (!fragment.hasDescription()) {
			return;
		}
		// Runtime permission checks apply only from API 23 (M); below that, the flow goes straight
		// to hideCursorsAndContinue.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& fragment.getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
			// Captured before requestPermissions, so the stored flag reflects the state before
			// this prompt is shown.
			FeedbackFragment.shouldShowRationale = fragment
					.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
			// Only WRITE is checked, but READ is requested with it; the result callback must match
			// request code 1.
			fragment.requestPermissions(new String[] {
				"android.permission.WRITE_EXTERNAL_STORAGE",
				"android.permission.READ_EXTERNAL_STORAGE"
			}, 1);
		} else {
			fragment.hideCursorsAndContinue();
		}
	}
}
