// Stand-in for the plugin framework's per-plugin class loader (not served): a DexClassLoader over the plugin's APK.
package com.bytedance.frameworks.plugin.core;

import dalvik.system.DexClassLoader;

public class PluginClassLoader2 extends DexClassLoader {
    public PluginClassLoader2(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public Class<?> findPluginClass(String className) throws ClassNotFoundException {
        return findClass(className);
    }
}
