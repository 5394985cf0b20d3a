// Stand-in for an app framework's activity hooks (not served): the counts of started and launched activities, and the
// hooks an app may set (none is set here).
package com.ss.android.common.app;

import android.content.Intent;

public class ActivityHooks {
    public static int startedCount;
    public static int launchCount;
    private static ActivityHook activityHook;
    private static ActivityResultHook activityResultHook;
    private static AppBackgroundHook appBackgroundHook;
    private static AppStartMonitorHook appStartMonitorHook;
    private static InitHook initHook;

    public interface ActivityHook {
        void onActivityResumed(AbsActivity activity);

        void onActivityPaused(AbsActivity activity);
    }

    public interface ActivityResultHook {
        // True when the hook consumed the result.
        boolean onActivityResult(AbsActivity activity, int requestCode, int resultCode, Intent data);
    }

    public interface AppBackgroundHook {
        void onBackgroundChanged(boolean background);
    }

    public interface AppStartMonitorHook {
        void onAppStart();
    }

    public interface InitHook {
        void init(AbsActivity activity);
    }

    public static ActivityHook getActivityHook() {
        return activityHook;
    }

    public static ActivityResultHook getActivityResultHook() {
        return activityResultHook;
    }

    public static AppBackgroundHook getAppBackgroundHook() {
        return appBackgroundHook;
    }

    public static AppStartMonitorHook getAppStartMonitorHook() {
        return appStartMonitorHook;
    }

    public static InitHook getInitHook() {
        return initHook;
    }
}
