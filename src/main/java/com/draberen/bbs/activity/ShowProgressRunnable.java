package com.draberen.bbs.activity;

class ShowProgressRunnable implements Runnable {
    final BaseActivity activity;
    final int messageRes;

    ShowProgressRunnable(BaseActivity host, int res) {
        activity = host;
        messageRes = res;
    }

    /**
     * Creates the host's windowHelper on first run and reuses it afterwards. Back and outside
     * touches cannot close it.
     */
    @Override
    public void run() {
        if (activity.windowHelper == null) {
            activity.windowHelper = new smartisan.app.ProgressDialog2(activity);
        }
        activity.windowHelper.setMessage(messageRes);
        activity.windowHelper.setCancelable(false);
        activity.windowHelper.setCanceledOnTouchOutside(false);
        activity.windowHelper.show();
    }
}
