// Stand-in for an app framework's activity recorder (not served): keeps the live activities by their keys.
package com.ss.android.common.app;

import java.util.HashMap;
import java.util.Map;

public class ActivityRecorder {
    private static final Map<String, AbsActivity> activities = new HashMap<>();

    public interface Listener {
    }

    public static String createKey(AbsActivity activity) {
        return activity.getClass().getName() + "@" + System.identityHashCode(activity);
    }

    public static synchronized void register(AbsActivity activity) {
        activities.put(activity.getRecorderKey(), activity);
    }

    public static synchronized void unregister(AbsActivity activity) {
        activities.remove(activity.getRecorderKey());
    }
}
