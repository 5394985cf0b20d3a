/*
 * Shows the owning activity's close-all button, but only when its back button is styled as a back
 * arrow placed at the top left.
 */
package com.ss.android.newmedia.activity.browser;

import android.view.View;

class BackArrowRunnable implements Runnable {
    final BrowserActivity activity;

    BackArrowRunnable(BrowserActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (("back_arrow".equals(this.activity.backBtnIcon)) && ("top_left".equals(this.activity.backBtnPosition))) {
            this.activity.closeAllBtn.setVisibility(View.VISIBLE);
        }
    }
}
