/*
 * Text watcher that calls RegisterInitPwdActivity.updateDoneButton after every change to the
 * watched text. It ignores the edit's details, and its before and after callbacks are empty.
 */
package com.draberen.account.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterInitPwdTextWatcher implements TextWatcher {

	 final RegisterInitPwdActivity activity;
	 RegisterInitPwdTextWatcher(RegisterInitPwdActivity activity) {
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
		activity.updateDoneButton();
	}
}
