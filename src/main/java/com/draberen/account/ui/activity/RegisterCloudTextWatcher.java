/*
 * Text watcher that calls RegisterCloudActivity.updatePhoneHintVisibility on each text change. It
 * ignores the edit's content, range and counts, and its before and after callbacks do nothing.
 */
package com.draberen.account.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterCloudTextWatcher implements TextWatcher {
	final RegisterCloudActivity activity;
	RegisterCloudTextWatcher(RegisterCloudActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    	activity.updatePhoneHintVisibility();

    }
    @Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}
}
