package com.draberen.bbs.activity;

import android.view.View;

/**
 * Routes a tap on the save button to PictureViewActivity.onSaveClick, which checks the
 * storage permission before downloading.
 */
class SaveClickListener implements View.OnClickListener {

    final PictureViewActivity_ activity;

    SaveClickListener(PictureViewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSaveClick();
    }
}
