// Stand-in for a permission library's manager (not served by Maven Central): keeps the latest grant result of each permission.
package com.ss.android.common.app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();
    private final Map<String, Boolean> granted = new HashMap<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void dispatchPermissionResult(Activity activity, String[] permissions, int[] grantResults) {
        for (int n = 0; n < permissions.length && n < grantResults.length; n++) {
            granted.put(permissions[n], grantResults[n] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
