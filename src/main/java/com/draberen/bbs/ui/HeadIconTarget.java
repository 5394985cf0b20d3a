package com.draberen.bbs.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Draws into fragment.headIconView, not the view passed to the constructor.
 */
class HeadIconTarget extends a.c.a.h.b.e {
  private final DetailsFragment fragment;

  HeadIconTarget(DetailsFragment fragment, final ImageView imageView) {
    super(imageView);
    this.fragment = fragment;
  }

  @Override protected void setResource(final Object resource) {
    if (((a.c.a.d.d.c.b_2) resource).a()) {
      // Animated images show only their first frame
      Bitmap bmpFirst = ((a.c.a.d.d.e.b_2) resource).getFirstFrame();
      fragment.headIconView.setImageDrawable(new BitmapDrawable(bmpFirst));
    } else {
      fragment.headIconView.setImageDrawable((Drawable) resource);
    }
  }
}
