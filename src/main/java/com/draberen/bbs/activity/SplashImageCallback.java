/*
 * Glide target that, once the splash image bytes load, hands them to the activity's saveImage
 * together with the bean's screen image value.
 */
package com.draberen.bbs.activity;

import com.draberen.bbs.beans.SplashBean;

class SplashImageCallback extends com.bumptech.glide.request.target.SimpleTarget<byte[]> {
  final SplashActivity activity;
  final SplashBean bean;

  SplashImageCallback(SplashActivity activity, SplashBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public void onResourceReady(byte[] bytes, com.bumptech.glide.request.animation.GlideAnimation response) {
    activity.saveImage(bytes, bean.getScreenImage());
  }
}
