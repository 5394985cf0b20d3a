/*
 * Glide target for a download-only request. When the file is ready and exists on disk, it stores
 * the file in the owning fragment's imageFiles under the URL it was built with, so later lookups
 * by that URL find the local copy.
 */
package com.draberen.bbs.ui;

import java.io.File;

import com.draberen.bbs.utils.BbsLog;

class DownloadCallback extends com.bumptech.glide.request.target.SimpleTarget<File> {
  private final DetailsFragment owner;
  private final String url;

  DownloadCallback(DetailsFragment owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  @Override public void onResourceReady(final File file, com.bumptech.glide.request.animation.GlideAnimation<? super File> glideAnimation) {
    BbsLog.debug("url:"+url+", downloadOnly Complete: " + file.getAbsolutePath());
    if (file != null && file.exists()) {
      BbsLog.debugWithTag("DetailsFragment", "resource exists locale:" + file.getAbsolutePath());
      owner.imageFiles.put(url, file);
    }
  }

}
