package com.draberen.updater;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.draberen.bbs.R;

/**
 * Fetches the update config off the main thread; when it names a higher version code than the
 * installed one, the update dialog is shown on the main thread.
 */
public class AppUpdater implements Runnable {
	private final Activity activity;
	private final String configUrl;
	private final boolean showResult;
	private final String appName;
	private boolean isCheckMd5;
	private int versionMessage;
	private boolean needCheckOsUpdate;

	/**
	 * showResult: also toast a failed check and "no newer version". appId is not used by the check.
	 */
	public AppUpdater(Activity activity, String configUrl, boolean showResult, String appName,
			long appId) {
		this.activity = activity;
		this.configUrl = configUrl;
		this.showResult = showResult;
		this.appName = appName;
	}

	public void setIsCheckMd5(boolean isCheckMd5) {
		this.isCheckMd5 = isCheckMd5;
	}

	public void setVerisonMessage(int versionMessage) {
		this.versionMessage = versionMessage;
	}

	/**
	 * When the newer version needs a newer Android (min_sdk) than the device has, offer the system
	 * update; without this the version is treated as no update.
	 */
	public void setNeedCheckOsUpdate(boolean needCheckOsUpdate) {
		this.needCheckOsUpdate = needCheckOsUpdate;
	}

	public void checkUpdate() {
		new Thread(this).start();
	}

	public void run() {
		Version version = new UpdateChecker(this.configUrl).fetchVersion();
		if (version == null) {
			if (this.showResult) {
				ToastUtils.showToastResource(this.activity, R.string.check_update_fail);
			}
			return;
		}
		int installedCode;
		try {
			installedCode = this.activity.getPackageManager()
					.getPackageInfo(this.activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			installedCode = 0;
		}
		boolean osTooOld = Build.VERSION.SDK_INT < version.minSdk;
		if (version.versionCode <= installedCode || osTooOld && !this.needCheckOsUpdate) {
			if (this.showResult) {
				ToastUtils.showToastResource(this.activity, R.string.no_updated_version);
			}
			return;
		}
		String message = this.activity.getString(this.versionMessage, version.versionName) + "\n"
				+ version.description;
		this.activity.runOnUiThread(new UpdateDialogHelper(this.activity, version, this.appName,
				message, osTooOld, this.isCheckMd5));
	}
}
