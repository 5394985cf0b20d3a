package com.draberen.bbs.activity;

import android.view.View;

/**
 * Any tap on the photo closes the viewer. The tap position is ignored.
 */
class PictureViewTapListener implements uk.co.senab.photoview.f.f_2 {

    PictureViewTapListener(PictureViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View imageview, float width, float size) {
        activity.finish();
    }

    final PictureViewActivity activity;
}
