// Stand-in for an app-log library's activity hooks (not served by Maven Central): logs when a screen resumes and how long it stayed.
package com.ss.android.common.applog;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class ScreenLogger {
    private static long resumedAt;

    /** A screen resumed. */
    public static void onResume(Context context) {
        resumedAt = SystemClock.elapsedRealtime();
        Log.i("AppLog", "resume " + context.getClass().getName());
    }

    /** A screen paused. */
    public static void onPause(Context context) {
        Log.i("AppLog", "pause " + context.getClass().getName() + " after " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
    }
}
