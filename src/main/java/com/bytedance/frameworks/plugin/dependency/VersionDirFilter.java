/*
 * Scans directory entries only to log them. Each entry whose name neither starts with "version-"
 * nor equals "data" has its path logged, and no entry is ever accepted.
 */
package com.bytedance.frameworks.plugin.dependency;

import com.bytedance.frameworks.plugin.util.FileLogger;

import java.io.File;
import java.io.FileFilter;

class VersionDirFilter implements FileFilter{
    final PluginDependencyResolver owner;

    VersionDirFilter(PluginDependencyResolver owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        if (file != null && (file.getName() != null)) {
            if (!file.getName().startsWith("version-")) {
                if (!file.getName().equals("data")) { 
                    FileLogger.log(file.getPath());
                }
            }
        }
        return false;
    }
}
