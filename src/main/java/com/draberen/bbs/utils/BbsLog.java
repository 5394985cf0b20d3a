/*
 * Thin wrapper over android.util.Log that writes under one fixed tag unless the caller passes a
 * tag. Debug and warning output, including warnThrowable, is dropped until setDebugEnabled(true)
 * is called; error output is always written. The switch is a static field shared by every caller
 * and changed without synchronization.
 */
package com.draberen.bbs.utils;

import android.util.Log;

public class BbsLog {
    private static final String TAG = "BBS_LOG";
    /**
     * Starts false, so debug and warn calls are silent by default.
     */
    private static boolean debugEnabled = false;
    public static void debug(String msg) {
        if(debugEnabled)
            Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void warn(String msg) {
        if (debugEnabled)
            Log.w(TAG, msg);
    }

    public static void errorWithTag(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void warnThrowable(Throwable tr) {
        if(debugEnabled)
            Log.w(TAG, "error ", tr);
    }

    public static void debugWithTag(String tag, String msg) {
        if(debugEnabled)
            Log.d(tag, msg);
    }

    /**
     * reset <code>DEBUG_LOADERS</code> setting.
     *
     * @param enabled <code>DEBUG_LOADERS</code> setting.
     */
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        // Logged with Log.d directly, so the change is recorded even when debugging is being
        // turned off.
        Log.d(TAG, "dynamically set DEBUG_LOADERS to " + debugEnabled);
    }
}
