/*
 * Forwards clicks on the view it is attached to to DetailsActivity_.onPostClick, and holds a
 * strong reference to that activity.
 */
package com.draberen.bbs.activity;

import android.view.View;

class DetailsClickListener implements android.view.View.OnClickListener {
    final DetailsActivity_ activity;

    DetailsClickListener(DetailsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPostClick();
    }
}
