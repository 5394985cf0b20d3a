/*
 * Glide target that receives a downloaded image file for PictureViewActivity. It copies the file
 * into the app's own directory under a time-stamped name, asks the media scanner to index the
 * copy, and reports success or failure with a toast.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.net.Uri;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.FileUtils;
import com.draberen.bbs.utils.MessageUtils;

import java.io.File;

class PictureDownloadTarget extends com.bumptech.glide.request.target.SimpleTarget<File> {

    PictureDownloadTarget(PictureViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onResourceReady(File resource, com.bumptech.glide.request.animation.GlideAnimation<? super File> paramc) {
        long id = System.currentTimeMillis();
        BbsLog.debug((new StringBuilder()).append("preload url:").append(url).append(", downloadOnly Complete:").append(resource.getAbsolutePath()).toString());
        // The copy's name is the current milliseconds plus the extension taken from the URL, so id
        // 12345 and extension ".png" give "12345.png".
        resource = FileUtils.copyToBbsDir(resource, (new StringBuilder()).append(id).append(FileUtils.getImageExtension(url)).toString());
        // A null or missing copy skips the broadcast and falls through to the failure toast.
        if (resource != null && resource.exists()) {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(resource));
            activity.sendBroadcast(intent);
            MessageUtils.showToast(activity.getString(R.string.save_image_success));
            return;
        }
        MessageUtils.showToast(activity.getString(R.string.save_image_falied));
    }

    final PictureViewActivity activity;
    final String url;
}
