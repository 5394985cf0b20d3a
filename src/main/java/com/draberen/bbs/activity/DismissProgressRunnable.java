package com.draberen.bbs.activity;

class DismissProgressRunnable implements Runnable {
    final BaseActivity activity;

    DismissProgressRunnable(BaseActivity host) {
        activity = host;
    }

    @Override
    public void run() {
        // Does nothing if progressDialog was never created or is not showing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
