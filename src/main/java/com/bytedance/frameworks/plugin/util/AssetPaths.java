/*
 * Reads the asset paths an AssetManager holds by calling its getStringBlockCount and getCookieName
 * methods through reflection, and formats such a list as a bracketed string for logging.
 * getDefaultAssetPaths does this for a newly created AssetManager. Failures are logged and give an
 * empty or partial list, never an exception.
 */
package com.bytedance.frameworks.plugin.util;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.reflect.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

public final class AssetPaths {
    public static List<String> getDefaultAssetPaths() {
        AssetManager assetManager = null;
        try {
            // If creation fails, the null manager makes readAssetPaths return an empty list.
            assetManager = AssetManager.class.newInstance();
        } catch (Exception e) {
            Logger.logError("Execute 'AssetManager.class.newInstance()' failed: " + e.getMessage());
            e.printStackTrace();
        }
        return readAssetPaths(assetManager);
    }

    public static String getAssetPathsString(AssetManager asset) {
        List<String> paths = readAssetPaths(asset);
        return joinPaths(paths);
    }

    public static List<String> readAssetPaths(AssetManager asset) {
        List<String> paths = new ArrayList<>();

        if (asset == null) {
            return paths;
        }

        int count;
        try {
            count = (int) ReflectUtils.invoke(asset, "getStringBlockCount");

            // asset cookies start at 1
            for (int i = 0; i < count; ++i) {
                // Cookie i + 1 is read for each of the count blocks. Empty names are skipped, so
                // the list can be shorter than count.
                String r = (String) ReflectUtils.invoke(asset, "getCookieName", i + 1);
                if (!TextUtils.isEmpty(r)) {
                    paths.add(r);
                }
            }
        } catch (Throwable e) {
            // A reflection failure keeps whatever paths were read before it.
            Logger.logError("GetAssetsPaths error: " + e.getMessage());
            e.printStackTrace();
        }
        return paths;
    }

    public static String joinPaths(List<String> paths) {
        final String divider = " , ";

        StringBuilder sb = new StringBuilder("[");
        if (paths != null && paths.size() > 0) {
            for (String p : paths) {
                sb.append(p).append(divider);
            }
            // Removes the trailing divider, so ["a", "b"] gives "[a , b]". A null or empty list
            // gives "[]".
            sb.delete(sb.lastIndexOf(divider), sb.length());
        }
        return sb.append("]").toString();
    }
}
