package com.ss.android.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Convenience class for checking availability of the intent.
 */
public class IntentUtils {

    /**
     * Returns if the intent is resolvable, i.e. can be handled by an Activity.
     */
    public static boolean canResolve(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities in CATEGORY_DEFAULT, which implicit
        // startActivity calls need. A null or empty list gives false.
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = 
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (list != null && !list.isEmpty());
    }
}
