// Stand-in for an app framework's lifecycle host (not served): an activity that others can watch.
package com.ss.android.common.app;

public interface ActivityLifecycleHost {
    void addLifecycleListener(ActivityLifecycleListener listener);

    void removeLifecycleListener(ActivityLifecycleListener listener);
}
