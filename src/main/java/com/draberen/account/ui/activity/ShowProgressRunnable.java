/*
 * Shows a non-cancelable progress dialog with the given message on the host activity, creating it
 * in appHelper on first use and reusing it afterwards; DismissProgressRunnable hides it.
 */
package com.draberen.account.ui.activity;

class ShowProgressRunnable implements Runnable {
    final AccountActivity activity;
    final int messageRes;

    ShowProgressRunnable(AccountActivity host, int res) {
        activity = host;
        messageRes = res;
    }

    @Override
    public void run() {
        if (activity.appHelper == null) {
            activity.appHelper = new smartisan.app.ProgressDialog2(activity);
        }
        activity.appHelper.setMessage(messageRes);
        // Back presses and outside taps cannot close it; only a dismiss call does.
        activity.appHelper.setCancelable(false);
        activity.appHelper.setCanceledOnTouchOutside(false);
        activity.appHelper.show();
    }
}
