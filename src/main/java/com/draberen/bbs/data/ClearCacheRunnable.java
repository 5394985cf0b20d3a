package com.draberen.bbs.data;

import android.content.Context;

import java.io.File;

/**
 * Deletes the files left in the provider's cache folder; folders and the ".nomedia" marker stay.
 */
final class ClearCacheRunnable implements Runnable {
    final Context context;

    ClearCacheRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        File[] files = new File(TempFileProvider.getCachePath(context, "")).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !".nomedia".equals(file.getName())) {
                file.delete();
            }
        }
    }
}
