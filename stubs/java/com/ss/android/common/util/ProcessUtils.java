// Stand-in for an app framework's process helper (not served): whether this is the app's main process.
package com.ss.android.common.util;

import android.app.Application;

public class ProcessUtils {
    public static boolean isMainProcess(Application application) {
        return application.getPackageName().equals(Application.getProcessName());
    }
}
