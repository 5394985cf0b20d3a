/*
 * Click listener that hands any click on its view to the details activity's share method, whatever
 * view was clicked.
 */
package com.draberen.bbs.activity;

import android.view.View;

class DetailsActionListener implements View.OnClickListener{

    final DetailsActivity activity;
    DetailsActionListener(DetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
