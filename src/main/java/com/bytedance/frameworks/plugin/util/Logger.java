/*
 * Wraps Android's Log with the default tag "mira" and a static debug switch. Debug messages are
 * dropped unless the switch is on, while errors are always logged. In debug mode each message is
 * prefixed with a calling file, method and line taken from the stack.
 */
package com.bytedance.frameworks.plugin.util;

import android.util.Log;

public final class Logger {

    private static boolean sDebug = false;

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        Logger.sDebug = debug;
    }

    public static void logDebug(String msg) {
        logDebug("mira", msg);
    }

    public static void logDebug(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, addCallerPrefix(msg));
        }
    }

    public static void logError(String msg) {
        logError("mira", msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, addCallerPrefix(msg));
    }

    private static String addCallerPrefix(String message) {
        if(sDebug) {
            return getMsgPrefix() + message;
        }
        return message;
    }
    private static String getMsgPrefix() {
        StackTraceElement[] traces = new Throwable().getStackTrace();

        // Index 4 counts up from getMsgPrefix past addCallerPrefix and both log overloads, so for
        // the one-argument methods it is their caller. substring drops five characters, so
        // "AssetPaths.java" becomes "AssetPaths".
        String fName = traces[4].getFileName();
        fName = fName.substring(0, fName.length()-5);

        return "[" + fName + "#"+ traces[4].getMethodName() + " |line:" + traces[4].getLineNumber() +"] ";
    }
}
