/*
 * Click listener that calls deleteThread on the details activity for any click, with no
 * confirmation step of its own.
 */
package com.draberen.bbs.activity;

import android.view.View;

class DetailsOpenListener implements View.OnClickListener{

    final DetailsActivity activity;
    DetailsOpenListener(DetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteThread();
    }
}
