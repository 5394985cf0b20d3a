/*
 * Click listener that routes every click on its view to onReportClick of the DetailsActivity_ it
 * was built with.
 */
package com.draberen.bbs.activity;

import android.view.View;

class DetailsSubmitListener implements View.OnClickListener{

    final DetailsActivity_ activity;
    DetailsSubmitListener(DetailsActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onReportClick();
    }
}
