/*
 * Closes the host AccountActivity when the attached view is clicked, by calling finish on it.
 */
package com.draberen.account.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AccountActivity activity;

    BackClickListener(AccountActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
