/*
 * Focus listener that passes each gain or loss of focus to
 * RegisterCloudActivity.updatePhoneErrorState, whichever view changed.
 */
package com.draberen.account.ui.activity;

import android.view.View;

class RegisterCloudFocusListener implements View.OnFocusChangeListener {

	final RegisterCloudActivity activity;
	RegisterCloudFocusListener(RegisterCloudActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.updatePhoneErrorState(hasFocus);
    }
}
