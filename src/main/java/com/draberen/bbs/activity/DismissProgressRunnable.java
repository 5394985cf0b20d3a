package com.draberen.bbs.activity;

class DismissProgressRunnable implements Runnable {
    final BaseActivity activity;

    DismissProgressRunnable(BaseActivity host) {
        activity = host;
    }

    @Override
    public void run() {
        // Does nothing if windowHelper was never created or is not showing.
        if (activity.windowHelper != null && activity.windowHelper.isShowing()) {
            activity.windowHelper.dismiss();
        }
    }
}
