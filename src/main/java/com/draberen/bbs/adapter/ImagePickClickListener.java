/*
 * Opens an image picker for a report picture slot and stores the slot index from the clicked
 * view's tag in ReportActivity.pendingImageIndex. The parent stays disabled until a
 * ReEnableRunnable posted on the adapter's handler runs 700 ms later.
 */
package com.draberen.bbs.adapter;

import android.view.View;

import com.draberen.bbs.activity.ReportActivity;
import com.draberen.bbs.ui.ReportFragment3;

class ImagePickClickListener implements View.OnClickListener {
    final ReportPicAdapter adapter;

    ImagePickClickListener(final ReportPicAdapter adapter) {
        this.adapter = adapter;
    }

    // Disables the parent briefly to prevent opening the picker twice
    @Override
    public void onClick(final View view) {
        ((View) view.getParent()).setEnabled(false);
        ReportActivity.pendingImageIndex = Integer.parseInt(view.getTag().toString());
        ReportFragment3.openFilePicker(this.adapter.context, 1000, "image/*", false);
        this.adapter.handler.postDelayed(new ReEnableRunnable(this, view), 700L);
    }
}
