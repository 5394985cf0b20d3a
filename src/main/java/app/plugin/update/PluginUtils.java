/*
 * Helpers for plugin files: they resolve the download directory, start a background status update
 * for an install, and remove a plugin's downloaded jars.
 */
package app.plugin.update;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.plugin.core.PluginPaths;
import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;

import java.io.File;
import java.util.regex.Pattern;

public class PluginUtils {

    public static final String TAG = "e";

    static void updatePluginStatus(Context context, String name, int flags) {

    }

    public static String getPluginDownloadPath() {
        return PluginPaths.getDownloadDir();
    }

    /**
     * Returns at once. The work runs on a new thread, where errors are logged rather than passed
     * to the caller.
     */
    public static void installPluginInBackground(Context context, String packageName,
                                                 String filePath) {
        Thread t = new Thread(new PluginVersionUpdater(context, packageName, filePath));
        t.start();
    }

    public static void deletePluginFiles(String pluginName) {
        try {
            PluginPackageManagerFacade.getComponentEnabledSetting(pluginName, 0);
            // If the directory cannot be listed, listFiles returns null and the loop throws. The
            // catch logs this, and nothing is deleted.
            File[] files = new File(getPluginDownloadPath()).listFiles();
            for (File file : files) {
                // Only this plugin's downloads: <name>.jar and <name>_yyyyMMddHHmm.jar.
                if (file.getName().matches(Pattern.quote(pluginName) + "(_\\d{12})?\\.jar")) {
                    // Pattern.quote keeps dots literal. For the name a.b, a.b.jar and a.b_
                    // followed by twelve digits and .jar are deleted, while axb.jar and a.b_v2.jar
                    // stay.
                    file.delete();
                }
            }
        } catch (Exception e) {
            Logger.log(TAG, "catch", e);
        }
    }
}
