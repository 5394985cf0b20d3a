// Stand-in for an app framework's device helper (not served): the status bar height from the platform's dimension, and
// the device traits it asks about. Vendor ROM status-bar APIs are not reproduced: no vendor ROM here.
package com.ss.android.common.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

public class DeviceUtils {
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    // Dark status-bar icons are a platform feature from Android 6.
    public static boolean isNativeDarkIconDevice() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isCustomRom() {
        return false;
    }

    public static void setCustomLightStatusBar(boolean lightIcons, Window window) {
    }

    // InputMethodManager.mLastSrvView exists on some vendor ROMs only.
    public static boolean hasLastServedViewField() {
        return false;
    }
}
