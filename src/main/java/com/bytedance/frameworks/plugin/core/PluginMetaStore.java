/*
 * Keeps small per-plugin settings, boolean flags and a primary CPU ABI, in the application's
 * "plugin_meta_data" preferences, reached through a lazily created singleton.
 */
package com.bytedance.frameworks.plugin.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.frameworks.plugin.PluginApplication;

public class PluginMetaStore {

    /**
     * volatile makes the double-checked creation in getInst publish a fully built instance.
     */
    private static volatile PluginMetaStore sInstance;

    private PluginMetaStore() {
    }

    public static PluginMetaStore getInst() {
        if (sInstance == null) {
            synchronized (PluginMetaStore.class) {
                if (sInstance == null) {
                    sInstance = new PluginMetaStore();
                }
            }
        }
        return sInstance;
    }

    private static SharedPreferences getSharedPreferences() {
        return PluginApplication.getAppContext().getSharedPreferences("plugin_meta_data", Context.MODE_PRIVATE);
    }

    public void setFlag(String pkgName, int flag, boolean bool) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Keys join the package name and the flag number, e.g. com.example.app-3; commit writes
        // synchronously.
        editor.putBoolean(String.format("%s-%d", pkgName, flag), bool);
        editor.commit();
    }

    public boolean getFlag(String pkgName, int flag) {
        // Flags never set read as false.
        return getSharedPreferences().getBoolean(String.format("%s-%d", pkgName, flag), false);
    }

    public void setPrimaryCpuAbi(String pkgName, String abi) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(String.format("%s-primarycpuabi", pkgName), abi);
        editor.commit();
    }

    public String getPrimaryCpuAbi(String pkgName) {
        // null when no ABI was stored for the package.
        return getSharedPreferences().getString(String.format("%s-primarycpuabi", pkgName), null);
    }

}
