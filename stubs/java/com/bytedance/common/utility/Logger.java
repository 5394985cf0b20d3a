// Stand-in for the utility library's Logger (not served by Maven Central): logs through android.util.Log.
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    // On a device: setprop log.tag.Logger DEBUG
    public static boolean debug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static boolean isDebugEnabled() {
        return debug();
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    public static void logException(Exception e) {
        Log.w(TAG, e);
    }
}
