package com.draberen.bbs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

final class ImageShareTarget extends SimpleTarget<File> {
    final String url;
    final Context context;
    final View view;

    ImageShareTarget(String url, Context context, View view) {
        this.url = url;
        this.context = context;
        this.view = view;
    }

    @Override
    public void onResourceReady(File file, GlideAnimation<? super File> animation) {
        BbsLog.debug("preload url:" + this.url + ", downloadOnly Complete:" + file.getAbsolutePath());
        String extension = FileUtils.getImageExtension(this.url);
        // Appends the extension to the downloaded file's own path, turning ".../abc" into
        // ".../abc.png". renameFile can return a File that does not exist when the rename fails,
        // which is why exists() is checked.
        File renamedFile = FileUtils.renameFile(file, file.getAbsolutePath() + extension);
        if ((renamedFile != null) && (renamedFile.exists())) {
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanIntent.setData(Uri.fromFile(renamedFile));
            this.context.sendBroadcast(scanIntent);
            ShareUtils.shareFile(this.view, this.context, renamedFile, "image/*");
        }
    }
}
