/*
 * Tells DownloadTask to skip a plugin download when the installed version is already versionCode
 * or newer, or when the download folder holds an archive of that package at exactly that version.
 */
package plugin.download;

import com.bytedance.frameworks.plugin.dependency.BaseAttribute;
import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;

class InstalledVersionInterceptor implements DownloadInterceptor {

    final PluginDownloader manager;
    final String packageName;
    final int versionCode;

    InstalledVersionInterceptor(PluginDownloader manager, String packageName, int versionCode) {

        this.manager = manager;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    @Override
    public boolean shouldAbort() {
        // With no installed attribute the local version stays 0, so for example a versionCode of 3
        // then depends only on the folder check.
        int localVersion = 0;
        BaseAttribute baseAttribute = PluginPackageManagerFacade.getPluginBaseAttribute(packageName);
        if (baseAttribute != null) {
            localVersion = baseAttribute.version;
        }
        return versionCode <= localVersion || manager.isPluginDownloaded(packageName, versionCode);
    }
}
