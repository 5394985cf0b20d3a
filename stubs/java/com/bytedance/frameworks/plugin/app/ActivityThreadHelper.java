// Stand-in for the plugin framework's ActivityThreadHelper (not served by Maven Central).
package com.bytedance.frameworks.plugin.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;

import com.bytedance.frameworks.plugin.loader.PluginLoaderManager;

public class ActivityThreadHelper {
    public static Object currentActivityThread() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Loads the plugin that holds the component, unless it is loaded already.
    public static void ensurePluginLoaded(ApplicationInfo appInfo, ComponentInfo component) {
        if (PluginLoaderManager.getPluginClassLoader(appInfo.packageName) == null) {
            PluginLoaderManager.loadPlugin(appInfo, null);
        }
    }
}
