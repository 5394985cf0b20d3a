/*
 * Writes debug, info and warning messages under one fixed log tag, but only while the static
 * enabled flag is true; otherwise each call does nothing.
 */
package com.ss.android.common.util;

import android.util.Log;

public class TaskLogger {

    public static boolean enabled;

    public static void debug(String message) {
        if (enabled) {
            Log.d("TeaLog_Task", message);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i("TeaLog_Task", message);
        }
    }

    public static void warn(String message) {
        if (enabled) {
            Log.w("TeaLog_Task", message);
        }
    }
}
