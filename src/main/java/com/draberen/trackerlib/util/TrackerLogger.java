/*
 * Writes tracker warnings to the Android log under the tag Tracker.
 */
package com.draberen.trackerlib.util;

import android.util.Log;

public class TrackerLogger {
    private static final String TAG = "Tracker";

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
