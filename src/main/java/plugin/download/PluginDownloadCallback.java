/*
 * Handles a plugin download's outcome; DownloadTask calls it from its worker thread. onSuccess
 * checks the file's MD5 against the expected one. On a match it reports success, renames the file
 * with a minute timestamp and starts a background install. Otherwise it reports the failure and
 * broadcasts it within this app. onStart and onError only report through the PluginMonitor
 * listener, when one is set.
 */
package plugin.download;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.plugin.update.PluginConstants;
import app.plugin.update.PluginMonitor;
import app.plugin.update.PluginUtils;

import com.bytedance.frameworks.plugin.PluginApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class PluginDownloadCallback implements DownloadCallback {

    final PluginDownloader downloader;
    final String packageName;
    final int versionCode;
    final String md5;

    PluginDownloadCallback(PluginDownloader downloader, String packageName, int versionCode, String md5) {
        this.downloader = downloader;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.md5 = md5;
    }

    @Override
    public void onSuccess(File file) {

        // A null or empty digest takes the failure branch, as does one that differs in any
        // character, letter case included. A null expected md5 also fails, because equals(null) is
        // false.
        String realMd5 = com.bytedance.common.utility.DigestUtils.md5Hex(file);
        if (!TextUtils.isEmpty(realMd5) && realMd5.equals(md5)) {
            if (PluginMonitor.getInstance(downloader.context).getMonitorListener() != null) {
                PluginMonitor.getInstance(this.downloader.context).getMonitorListener().reportStatus(packageName, versionCode, PluginConstants.modeTwo,
                        PluginConstants.maxRetry, "下载成功");
            }

            // Minute resolution: two successes for one package within the same minute produce the
            // same name.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            String timeFile = String.format("%s_%s.jar",
                    packageName,
                    simpleDateFormat.format(new Date()));

            File mirrorFile = new File(PluginUtils.getPluginDownloadPath(), timeFile);
            // rename with timestamp
            file.renameTo(mirrorFile);

            // Installs from the timestamped path, not from the file that DownloadTask reported.
            PluginUtils.installPluginInBackground(downloader.context, packageName, mirrorFile.getPath());
        } else {
            if (PluginMonitor.getInstance(downloader.context).getMonitorListener() != null) {
                PluginMonitor.getInstance(this.downloader.context).getMonitorListener().reportStatus(packageName, versionCode, PluginConstants.modeTwo,
                        PluginConstants.invalidId, "check md5 failed");
            }

            Intent intent = new Intent();
            intent.setAction("com.bytedance.frameworks.plugin.ACTION_REPORTER");
            Bundle params = new Bundle();
            params.putInt("type", 1);
            params.putBoolean("ok", false);
            params.putString("msg", "插件下载完成,MD5校验失败");
            params.putString("packageName", packageName);
            params.putInt("versionCode", versionCode);
            intent.putExtras(params);
            // setPackage limits delivery to receivers in this app's own package.
            intent.setPackage(PluginApplication.getAppContext().getPackageName());
            downloader.context.sendBroadcast(intent);
        }
    }

    @Override
    public void onStart() {
        // Runs after the request has passed every skip check, just before the fetch.
        if (PluginMonitor.getInstance(downloader.context).getMonitorListener() != null) {
            PluginMonitor.getInstance(this.downloader.context).getMonitorListener().reportStatus(packageName, versionCode, PluginConstants.modeOne, PluginConstants.counter, "开始下载");
        }

    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // errorCode is not forwarded; only errorMsg reaches the report.
        if (PluginMonitor.getInstance(downloader.context).getMonitorListener() != null) {
            PluginMonitor.getInstance(this.downloader.context).getMonitorListener().reportStatus(packageName, versionCode, PluginConstants.modeTwo, PluginConstants.invalidId,
                    errorMsg);
        }
    }
}
