/*
 * Confirm-button listener for the page picker that reloads at the picked page, keeping the current
 * order, and then closes the picker dialog.
 */
package com.draberen.bbs.activity;

import android.view.View;

class DetailsSelectListener implements View.OnClickListener{

    final DetailsActivity activity;
    DetailsSelectListener(DetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Picking the page already shown skips the reload; on page 3, choosing 3 only dismisses,
        // while choosing 5 calls reloadPage(5, currentOrder).
        if (activity.currentPage != activity.pageNumberPicker.getValue()) {
            activity.reloadPage(activity.pageNumberPicker.getValue(), activity.currentOrder);
        }
        activity.pageSelectDialog.dismiss();
    }
}
