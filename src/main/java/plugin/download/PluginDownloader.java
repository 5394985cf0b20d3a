/*
 * Process-wide entry point that turns a plugin update into a DownloadRequest and runs it on a new
 * DownloadTask. The request saves "<packageName>.jar" in the plugin download folder, is Wi-Fi-only
 * when silent, and reports through PluginDownloadCallback. InstalledVersionInterceptor, which
 * isPluginDownloaded serves, skips it when that version is already present.
 */
package plugin.download;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.plugin.update.PluginUtils;

import java.io.File;

public class PluginDownloader {


    Context context;

    private static volatile PluginDownloader instance;




    /**
     * Double-checked locking on a volatile field; context is used only by the first successful
     * call and ignored after that.
     */
    public static PluginDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginDownloader.class) {
                if (instance == null) {
                    instance = new PluginDownloader(context);
                }
            }
        }
        return instance;
    }

    private PluginDownloader(Context context) {
        // Any context other than an Application, such as an Activity, throws here and leaves
        // instance null for the next call.
        if(context == null || !(context instanceof Application)){
            throw new IllegalArgumentException("context should be application context");
        }

        this.context = context;
    }

    public void download(String downloadUrl, String packageName, int versionCode, String packageMd5, boolean isSilent) {
        DownloadRequest.Builder builder = new DownloadRequest.Builder();
        builder.setUrl(downloadUrl);
        builder.setDownloadDir(PluginUtils.getPluginDownloadPath());
        builder.setDownloadFilename(String.format("%s.jar", packageName));
        builder.setWifiOnly(isSilent);

        builder.addInterceptor(new InstalledVersionInterceptor(this,packageName,versionCode));
        // 下载回调
        builder.setDownloadCallback(new PluginDownloadCallback(this,packageName,versionCode,packageMd5));

        DownloadRequest request = builder.build();
        DownloadTask downloadTask = new DownloadTask(context);
        // A fresh task per call, since an AsyncTask instance runs only once.
        downloadTask.execute(request);
    }

    final boolean isPluginDownloaded(String packageName, int versionCode) {
        try {
            File offlineFileFolder = new File(PluginUtils.getPluginDownloadPath());

            File[] offlineFiles = offlineFileFolder.listFiles();
            if (offlineFiles == null) {
                return false;
            }
            for (File offlineFile : offlineFiles) {
                // The name test only narrows the scan; the parsed packageName must still match
                // exactly. Any exception yields false.
                if (offlineFile.getName().contains(packageName)) {
                    PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(offlineFile.getPath(), 0);
                    if (packageInfo != null && TextUtils.equals(packageInfo.packageName, packageName) && packageInfo.versionCode == versionCode) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
