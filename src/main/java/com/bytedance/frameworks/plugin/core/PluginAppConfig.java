/*
 * Holds process-wide overrides for the host application's class loader, APK source directory and
 * theme. PluginResources reads the source directory when it builds an AssetManager. Each getter
 * falls back to PluginApplication's values while no override is set.
 */
package com.bytedance.frameworks.plugin.core;

import android.text.TextUtils;

import com.bytedance.frameworks.plugin.PluginApplication;

/**
 * class to configure/describe external dependencies for PluginApplication<br>
 * <br>
 *  e.g. classloader, source dir and application theme
 */
public final class PluginAppConfig {
    private volatile static PluginAppConfig instance;
    private String applicationSourceDir;
    private ClassLoader classLoader;
    private int applicationTheme;
    private PluginAppConfig() {
    }

    /**
     * Double-checked lazy singleton; instance is volatile, so the unlocked first read sees a fully
     * built object.
     */
    public static PluginAppConfig getRef() {
        if (instance == null) {
            synchronized (PluginAppConfig.class) {
                if (instance == null) {
                    instance = new PluginAppConfig();
                }
            }
        }
        return instance;
    }

    public ClassLoader getApplicationClassLoader() {
        if (classLoader == null) {
            return PluginApplication.class.getClassLoader();
        }
        return classLoader;
    }

    public String getApplicationSourceDir() {
        if (applicationSourceDir == null) {
            return PluginApplication.getAppContext().getApplicationInfo().sourceDir;
        }
        return applicationSourceDir;
    }

    public int getApplicationTheme() {
        // 0 means unset, so a theme id of 0 cannot be stored as an override; the ApplicationInfo
        // theme is returned instead.
        if (applicationTheme == 0) {
            return PluginApplication.getAppContext().getApplicationInfo().theme;
        }
        return applicationTheme;
    }

    /**
     * Passing null restores the fallback to PluginApplication's own class loader.
     */
    public void setApplicationClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public void setApplicationSourceDir(String applicationSourceDir) {
        // Null or empty input is ignored, so once the source dir is set it cannot be reset to the
        // fallback.
        if (TextUtils.isEmpty(applicationSourceDir)) {
            return;
        }

        if (!TextUtils.equals(this.applicationSourceDir, applicationSourceDir)) {
            this.applicationSourceDir = applicationSourceDir;
        }
    }

    public void setApplicationTheme(int applicationTheme) {
        this.applicationTheme = applicationTheme;
    }
}
