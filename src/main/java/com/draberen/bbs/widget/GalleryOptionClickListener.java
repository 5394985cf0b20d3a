/*
 * Menu-item click handler that opens the gallery picker through the owning PictureChooser, passing
 * back that chooser's stored context and gallery request code.
 */
package com.draberen.bbs.widget;

import android.view.View;

class GalleryOptionClickListener implements View.OnClickListener {
    final PictureChooser chooser;

    GalleryOptionClickListener(PictureChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        chooser.openGallery(chooser.context, chooser.galleryRequestCode);
    }
}
