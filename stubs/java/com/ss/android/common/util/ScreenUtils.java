// Stand-in for an app framework's screen helper (not served).
package com.ss.android.common.util;

import android.app.Activity;

public class ScreenUtils {
    public static int getStatusBarHeight(Activity activity) {
        return DeviceUtils.getStatusBarHeight(activity);
    }
}
