/*
 * Glide image target that puts each loaded avatar into the fragment's headIconView. It picks a
 * still bitmap or the drawable itself, depending on whether the result animates.
 */
package com.draberen.bbs.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class HeadIconTarget extends com.bumptech.glide.request.target.ImageViewTarget {
  private final DetailsFragment fragment;

  HeadIconTarget(DetailsFragment fragment, final ImageView imageView) {
    super(imageView);
    this.fragment = fragment;
  }

  @Override protected void setResource(final Object resource) {
    // Both casts run without a type check, so every result is taken to be a GlideDrawable, and
    // every animated one to be a GifDrawable.
    if (((com.bumptech.glide.load.resource.drawable.GlideDrawable) resource).isAnimated()) {
      // Animated images show only their first frame
      Bitmap bmpFirst = ((com.bumptech.glide.load.resource.gif.GifDrawable) resource).getFirstFrame();
      fragment.headIconView.setImageDrawable(new BitmapDrawable(bmpFirst));
    } else {
      fragment.headIconView.setImageDrawable((Drawable) resource);
    }
  }
}
