/*
 * Reads and writes a few values in the app's default SharedPreferences. There are two boolean
 * flags, both false until set, and strings stored per key under a "recent_" prefix. Writes use
 * apply(), so they reach disk asynchronously, but a read right after a write already sees the new
 * value in memory.
 */
package com.draberen.bbs.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class AppPrefs {
    public static void setMallReload(Context context, boolean bl) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("mall_reload", bl).apply();
    }

    public static void setMournStyleSwitch(Context context, boolean bl) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("mourn_style_switch", bl).apply();
    }

    public static boolean isMallReload(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("mall_reload", false);
    }

    public static boolean isMournStyleSwitch(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("mourn_style_switch", false);
    }

    /**
     * Returns an empty string, not null, when nothing was stored; for example, key "search" reads
     * the preference "recent_search".
     */
    public static String getRecent(Context context, String key){
        return PreferenceManager.getDefaultSharedPreferences(context).getString("recent_" + key, "");
    }

    public static void setRecent(Context context, String key, String value){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("recent_" + key, value).apply();
    }
}
