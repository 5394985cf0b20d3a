/*
 * A lazily created singleton over the private "apk_download" preferences, giving read access to
 * stored download ids.
 */
package com.draberen.moreapps.download;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadPrefs {
    private static DownloadPrefs instance;
    private SharedPreferences prefs;

    private DownloadPrefs() {
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static DownloadPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadPrefs();
            instance.initPrefs(context);
        }
        return instance;
    }

    private void initPrefs(Context context) {
        prefs = context.getSharedPreferences("apk_download", Context.MODE_PRIVATE);
    }

    private SharedPreferences getSharedPreferences() {
        return prefs;
    }

    public long getDownloadId(String key) {
        // -1 marks a missing key, which the download checks treat as no download.
        return getSharedPreferences().getLong(key, -1);
    }
}
