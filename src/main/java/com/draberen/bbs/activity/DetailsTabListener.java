/*
 * Click listener that routes every click on its view to onFavoriteClick of the DetailsActivity_ it
 * was built with.
 */
package com.draberen.bbs.activity;

import android.view.View;

class DetailsTabListener implements View.OnClickListener{

    final DetailsActivity_ activity;
    DetailsTabListener(DetailsActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFavoriteClick();
    }
}
