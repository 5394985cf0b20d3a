/*
 * Keeps the last splash permission request time as a long in the default LocalSettings, reading 0
 * when nothing was stored; init must run before either accessor, since both use the field it sets.
 */
package app.prefs;

import android.content.Context;

public class SplashPermissionStore {
    private static LocalSettings prefs;

    public static void init(Context context) {
        if(prefs == null) {
            prefs = LocalSettings.getDefault(context);
        }
    }

    public static long getLastSplashPermissionRequestTime() {
        return prefs.getLong("last_splash_permission_request_time", 0L);
    }

    public static void setLastSplashPermissionRequestTime(long time) {
        prefs.putLong("last_splash_permission_request_time", time);
    }
}
