// Stand-in for the plugin framework's path table (not served): where plugins are downloaded, installed and keep their
// data, under the host's files directory: plugins/<package>/version-<n>/{apk/base-1.apk,lib,dalvik-cache} and
// plugins/<package>/data.
package com.bytedance.frameworks.plugin.core;

import com.bytedance.frameworks.plugin.PluginApplication;

import java.io.File;

public class PluginPaths {
    public static String getBaseDir() {
        return new File(PluginApplication.getAppContext().getFilesDir(), "plugins").getPath();
    }

    public static String getDownloadDir() {
        return new File(getBaseDir(), "download").getPath();
    }

    public static String getPluginRootDir(String packageName) {
        return new File(getBaseDir(), packageName).getPath();
    }

    public static String getPluginDataDir(String packageName) {
        return new File(getPluginRootDir(packageName), "data").getPath();
    }

    private static File getVersionDir(String packageName, int version) {
        return new File(getPluginRootDir(packageName), "version-" + version);
    }

    public static String getPluginFilePath(String packageName, int version) {
        return new File(getVersionDir(packageName, version), "apk/base-1.apk").getPath();
    }

    public static String getSourcePath(String packageName, int version) {
        return getPluginFilePath(packageName, version);
    }

    public static String getLibDir(String packageName, int version) {
        return new File(getVersionDir(packageName, version), "lib").getPath();
    }

    public static String getOptimizedDir(String packageName, int version) {
        return new File(getVersionDir(packageName, version), "dalvik-cache").getPath();
    }
}
