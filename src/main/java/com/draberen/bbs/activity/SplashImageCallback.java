package com.draberen.bbs.activity;

import com.draberen.bbs.beans.SplashBean;

class SplashImageCallback extends a.c.a.h.b.g<byte[]> {
  final SplashActivity activity;
  final SplashBean bean;

  SplashImageCallback(SplashActivity activity, SplashBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  /**
   * Passes the received bytes to saveImage with the bean's screen image.
   */
  @Override
  public void a(byte[] bytes, a.c.a.h.a.c_2 response) {
    activity.saveImage(bytes, bean.getScreenImage());
  }
}
