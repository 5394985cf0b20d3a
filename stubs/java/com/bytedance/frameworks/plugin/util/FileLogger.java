// Stand-in for the plugin framework's file helper (not served): deletes a file tree, logs a path.
package com.bytedance.frameworks.plugin.util;

import java.io.File;

public class FileLogger {
    public static void deleteRecursively(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static void log(String path) {
        Logger.logDebug(path);
    }
}
