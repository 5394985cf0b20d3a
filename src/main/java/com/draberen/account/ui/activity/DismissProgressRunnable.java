/*
 * Hides the host's progress dialog held in appHelper, doing nothing when none was ever created or
 * it is not showing.
 */
package com.draberen.account.ui.activity;

class DismissProgressRunnable implements Runnable {
    final AccountActivity activity;

    DismissProgressRunnable(AccountActivity host) {
        activity = host;
    }

    @Override
    public void run() {
        if (activity.appHelper != null && activity.appHelper.isShowing()) {
            activity.appHelper.dismiss();
        }
    }
}
