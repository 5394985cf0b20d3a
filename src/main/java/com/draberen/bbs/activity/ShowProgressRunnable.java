package com.draberen.bbs.activity;

class ShowProgressRunnable implements Runnable {
    final BaseActivity activity;
    final int messageRes;

    ShowProgressRunnable(BaseActivity host, int res) {
        activity = host;
        messageRes = res;
    }

    /**
     * Creates the host's progressDialog on first run and reuses it afterwards. Back and outside
     * touches cannot close it.
     */
    @Override
    public void run() {
        if (activity.progressDialog == null) {
            activity.progressDialog = new smartisan.app.ProgressDialog2(activity);
        }
        activity.progressDialog.setMessage(messageRes);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.show();
    }
}
