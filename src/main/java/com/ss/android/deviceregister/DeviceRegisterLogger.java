/*
 * Routes device-registration log messages to one static LogWriter, dropping them when no writer is
 * set or when the configured level is above each kind's threshold. Debug passes at level 3 or
 * lower, info at 6 or lower, verbose at 2 or lower. The two-argument overloads forward with a null
 * throwable.
 */
package com.ss.android.deviceregister;

/**
 * Logging facade for device registration; messages go to a pluggable writer, filtered by level.
 */
public class DeviceRegisterLogger {
    public static interface LogWriter {
        void debug(String tag, String msg, Throwable throwable);

        void info(String tag, String msg, Throwable throwable);

        void verbose(String tag, String msg, Throwable throwable);
    }

    public static String tag = "LogDeviceRegister";

    /**
     * Default 0 lets every kind through once a writer is set.
     */
    private static int logLevel = 0;

    private static LogWriter logWriter = null;

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int logLevel) {
        DeviceRegisterLogger.logLevel = logLevel;
    }

    public static void setLogWriter(LogWriter lw) {
        logWriter = lw;
    }

    public static void debug(String tag, String msg, Throwable e) {
        // Reading the field once means a concurrent setLogWriter(null) between the check and the
        // call cannot cause a null dereference.
        LogWriter writer = logWriter;
        if (writer != null && logLevel <= 3) {
            writer.debug(tag, msg, e);
        }
    }

    public static void info(String tag, String msg, Throwable e) {
        LogWriter writer = logWriter;
        if (writer != null && logLevel <= 6) {
            writer.info(tag, msg, e);
        }
    }

    public static void verbose(String tag, String msg, Throwable e) {
        LogWriter writer = logWriter;
        if (writer != null && logLevel <= 2) {
            writer.verbose(tag, msg, e);
        }
    }
}
