package com.draberen.bbs.ui;

import android.net.Uri;

/**
 * Passes the success flag and Uri to the owner's onUploadResult unchanged.
 */
class UriRunnable
    implements Runnable {

  final UserCenterFragment2 owner;
  final boolean success;
  final Uri uri;

  UriRunnable(UserCenterFragment2 owner, boolean success, Uri uri) {
    this.owner = owner;
    this.success = success;
    this.uri = uri;
  }

  @Override
  public void run() {
    UserCenterFragment2.accessOnUploadResult(owner, success, uri);
  }
}
