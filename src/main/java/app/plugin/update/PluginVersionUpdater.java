/*
 * Runnable that reads a plugin file's flags through PluginPackageManagerFacade and passes them to
 * PluginUtils.updatePluginStatus, after first passing -1. An exception in any step is logged and
 * skips the calls after it.
 */
package app.plugin.update;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;

final class PluginVersionUpdater implements Runnable {
    final Context context;
    final String packageName;
    final String filePath;

    PluginVersionUpdater(Context ctx, String pkg, String path) {
        this.context = ctx;
        this.packageName = pkg;
        this.filePath = path;
    }

    @Override
    public void run() {
        try {
            PluginUtils.updatePluginStatus(context, packageName, -1);
            int res = PluginPackageManagerFacade.getPluginFlags(filePath, true, 0);
            PluginUtils.updatePluginStatus(context, packageName, res);
        } catch (Exception e) {
            Logger.log(PluginUtils.TAG, "catch", e);
        }
    }
}
