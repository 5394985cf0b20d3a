/*
 * Deletes a file by path, doing nothing when the path is null or empty or when no file exists
 * there.
 */
package com.bytedance.frameworks.plugin.dependency;

import android.text.TextUtils;

import java.io.File;

class FileDeleter implements PluginAttributeGroup.FileDeleter {
    final PluginDependencyResolver owner;

    FileDeleter(PluginDependencyResolver owner) {
        this.owner = owner;
    }

    @Override
    public void delete(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File f = new File(filePath);
        if (!f.exists()) {
            return;
        }
        // The boolean result of delete is not checked, so the caller learns nothing of success.
        f.delete();
    }
}
