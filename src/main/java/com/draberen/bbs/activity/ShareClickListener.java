package com.draberen.bbs.activity;

import android.view.View;

/**
 * Routes a tap on the share button to PictureViewActivity.onShareClick.
 */
class ShareClickListener implements View.OnClickListener {

    final PictureViewActivity_ activity;

    ShareClickListener(PictureViewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareClick();
    }
}
