/*
 * Click listener that finishes the host AccountActivity, the same action BackClickListener
 * performs.
 */
package com.draberen.account.ui.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AccountActivity activity;

    FinishClickListener(AccountActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
