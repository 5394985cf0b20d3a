/*
 * Menu-item click handler that opens the camera through the owning PictureChooser, passing back
 * that chooser's stored context and camera request code.
 */
package com.draberen.bbs.widget;

import android.view.View;

class CameraOptionClickListener implements View.OnClickListener {
    final PictureChooser chooser;

    CameraOptionClickListener(PictureChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        chooser.openCamera(chooser.context, chooser.cameraRequestCode);
    }
}
