/*
 * Photo view tap handler: any tap on the image closes the owning PictureViewActivity, and the tap
 * coordinates are ignored.
 */
package com.draberen.bbs.activity;

import android.view.View;

class PictureViewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {

    PictureViewTapListener(PictureViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View imageview, float width, float size) {
        activity.finish();
    }

    final PictureViewActivity activity;
}
