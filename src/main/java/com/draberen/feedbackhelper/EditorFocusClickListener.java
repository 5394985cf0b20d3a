/*
 * Click handler that makes the description editor focusable again, gives it focus, then asks the
 * fragment for a delayed soft keyboard.
 */
package com.draberen.feedbackhelper;

import android.view.View;

class EditorFocusClickListener implements View.OnClickListener {

	final FeedbackFragment fragment;

	EditorFocusClickListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Both focusable flags are set before requestFocus, because a view that cannot take focus
		// refuses the request.
		fragment.descriptionEditor.getEditor().setFocusable(true);
		fragment.descriptionEditor.getEditor().setFocusableInTouchMode(true);
		fragment.descriptionEditor.getEditor().requestFocus();
		fragment.showSoftInputDelayed();
	}
}
