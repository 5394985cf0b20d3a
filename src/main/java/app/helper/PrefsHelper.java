/*
 * Reads and writes values in the app's default SharedPreferences. Writes go through apply, which
 * updates memory at once and persists asynchronously.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefsHelper {

    public static void setMallReloadFlag(Context ctx, boolean flag) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        preferences.edit().putBoolean("mall_reload", flag).apply();
    }

    /**
     * A null or empty key is ignored rather than removed.
     */
    public static void removePreference(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().remove(key).apply();
    }

    public static void putPreference(Context context, String key, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(key, value).apply();
    }

    public static String getPreference(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as an empty string, not null.
        return preferences.getString(key, "");
    }
}
