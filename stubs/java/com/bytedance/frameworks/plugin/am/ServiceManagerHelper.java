// Stand-in for the plugin framework's stub-component bookkeeping (not served; the host program's activity manager
// pairs plugin components with stub components declared by the host). This host declares no stub components and loads
// no plugin code, so nothing is a stub and nothing is paired.
package com.bytedance.frameworks.plugin.am;

import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;

public class ServiceManagerHelper {
    public static boolean isStubService(ServiceInfo info) {
        return false;
    }

    public static ActivityInfo resolveStubInfo(ActivityInfo targetInfo) {
        return null;
    }

    public static void onServiceCreated(ServiceInfo stubInfo, ServiceInfo targetInfo) {
    }

    public static void onServiceDestroyed(ServiceInfo stubInfo, ServiceInfo targetInfo) {
    }

    public static void releaseStubActivity(ActivityInfo stubInfo, ActivityInfo targetInfo) {
    }
}
