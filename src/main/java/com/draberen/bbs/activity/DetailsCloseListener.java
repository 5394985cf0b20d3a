/*
 * Click listener whose every click finishes the details activity, whatever view was clicked.
 */
package com.draberen.bbs.activity;

import android.view.View;

class DetailsCloseListener implements View.OnClickListener{

    final DetailsActivity activity;
    DetailsCloseListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
