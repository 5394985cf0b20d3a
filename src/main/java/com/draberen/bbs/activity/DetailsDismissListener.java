/*
 * Click listener that dismisses the activity's pageSelectDialog without reading the picker, so any
 * value chosen there is discarded.
 */
package com.draberen.bbs.activity;

import android.view.View;

class DetailsDismissListener implements View.OnClickListener{

    final DetailsActivity activity;
    DetailsDismissListener(DetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageSelectDialog.dismiss();
    }
}
