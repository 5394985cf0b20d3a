// Stand-in for the plugin framework's loader (not served by Maven Central): this host loads no plugin code, so no plugin class loader exists.
package com.bytedance.frameworks.plugin.loader;

import android.content.pm.ApplicationInfo;

import java.util.Collections;
import java.util.List;

public class PluginLoaderManager {
    public static List getPluginClassLoaders() {
        return Collections.emptyList();
    }

    public static <T> T getPluginClassLoader(String packageName) {
        return null;
    }

    public static void loadPlugin(ApplicationInfo appInfo, Object callback) {
    }
}
