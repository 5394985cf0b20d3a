// Stand-in for the device-register library's OAID manager (not served; an advertising-id service): checks whether a
// package is installed and, when its delayed task runs, reads the OAID once through OaidHelper.
package com.ss.android.deviceregister.oaid;

import android.content.Context;
import android.content.pm.PackageManager;

public class OaidManager {
    private final Context context;
    private volatile String oaid;

    public OaidManager(Context context) {
        this.context = context.getApplicationContext();
    }

    static boolean isPackageInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void runDelayedTask() {
        if (oaid == null && OaidHelper.isHuaweiInstalled(context)) {
            oaid = OaidHelper.fetchOaid(context).oaid;
        }
    }
}
