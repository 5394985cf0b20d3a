// Stand-in for an analytics library's start-time record (not served): when the app started and when its Application
// finished starting.
package app.analytics.monitor.core.startup;

public class AppStartTimes {
    private static long appStartTime;
    private static long applicationEndTime;

    public static long getAppStartTime() {
        return appStartTime;
    }

    public static void setAppStartTime(long time) {
        appStartTime = time;
    }

    public static long getApplicationEndTime() {
        return applicationEndTime;
    }

    public static void setApplicationEndTime(long time) {
        applicationEndTime = time;
    }
}
