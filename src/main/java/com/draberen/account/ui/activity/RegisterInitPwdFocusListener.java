/*
 * Focus listener that hands both the view and its new focus state to
 * RegisterInitPwdActivity.onPasswordFocusChanged, without filtering.
 */
package com.draberen.account.ui.activity;

import android.view.View;

class RegisterInitPwdFocusListener implements View.OnFocusChangeListener {

	final RegisterInitPwdActivity activity;
	RegisterInitPwdFocusListener(RegisterInitPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.onPasswordFocusChanged(v, hasFocus);
	}

}
