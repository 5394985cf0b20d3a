/*
 * Text watcher that calls RegisterCloudActivity.updateNextState on every text change. Its before
 * and after callbacks are empty, so only onTextChanged has any effect.
 */
package com.draberen.account.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterCloudClearWatcher implements TextWatcher {

	final RegisterCloudActivity activity;
	RegisterCloudClearWatcher(RegisterCloudActivity activity) {
			this.activity = activity;
		}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updateNextState();

	}
}
