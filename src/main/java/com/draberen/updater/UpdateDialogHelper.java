/*
 * Both dialog variants give their positive button one DialogClickListener built with this helper
 * and the application context. download streams the APK once, feeding the same bytes to the file
 * and to the MD5 digest. Any failure deletes the file and shows an error toast instead of opening
 * the installer.
 */
package com.draberen.updater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import android.support.v4.content.FileProvider;

import com.draberen.bbs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Run on the main thread: shows the update dialog. Its download button fetches the APK off the
 * main thread, checks its MD5 against the config's when asked, and opens the installer. For a
 * version the device's Android is too old for, the dialog offers the system update instead.
 */
class UpdateDialogHelper implements Runnable {
	private final Activity activity;
	private final Version version;
	private final String title;
	private final String message;
	/**
	 * True when the device's Android is below the version's min_sdk; it picks the system-update
	 * dialog and action.
	 */
	private final boolean osUpdate;
	private final boolean isCheckMd5;

	UpdateDialogHelper(Activity activity, Version version, String title, String message,
			boolean osUpdate, boolean isCheckMd5) {
		this.activity = activity;
		this.version = version;
		this.title = title;
		this.message = message;
		this.osUpdate = osUpdate;
		this.isCheckMd5 = isCheckMd5;
	}

	public void run() {
		// Built with the application context rather than the activity; starting an activity from a
		// non-activity context needs FLAG_ACTIVITY_NEW_TASK, which both intents below add.
		DialogClickListener listener = new DialogClickListener(this,
				this.activity.getApplicationContext());
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		if (this.osUpdate) {
			builder.setTitle(R.string.os_update_dlg_title).setMessage(R.string.os_update_dlg_msg)
					.setPositiveButton(R.string.os_update_dlg_ok_btn, listener)
					.setNegativeButton(R.string.os_update_dlg_cancel_btn, null);
		} else {
			builder.setTitle(this.title).setMessage(this.message)
					.setPositiveButton(R.string.update_download, listener)
					.setNegativeButton(R.string.update_cancel, null);
		}
		builder.show();
	}

	void onDialogButtonClicked(final Context context) {
		if (this.osUpdate) {
			context.startActivity(new Intent("android.settings.SYSTEM_UPDATE_SETTINGS")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return;
		}
		ToastUtils.showToastResource(context, R.string.updating);
		// The download reads from the network, so it runs on its own thread rather than the main
		// thread.
		new Thread() {
			public void run() {
				download(context);
			}
		}.start();
	}

	void download(Context context) {
		// Named from versionName, e.g. 1.6.5.apk, in the app's external downloads directory; a
		// file of the same name from an earlier attempt is overwritten.
		File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
				this.version.versionName + ".apk");
		InputStream inputStream = new StreamUtils().openStreamWithRetry(this.version.url);
		String md5 = null;
		// A null stream skips the download and leaves md5 null, which the check below treats as
		// failure.
		if (inputStream != null) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				OutputStream outputStream = new FileOutputStream(apk);
				try {
					byte[] buffer = new byte[10240];
					int readLength;
					while ((readLength = inputStream.read(buffer)) > 0) {
						digest.update(buffer, 0, readLength);
						outputStream.write(buffer, 0, readLength);
					}
				} finally {
					outputStream.close();
				}
				// Sign 1 reads the digest as positive, and %032x pads leading zeros, so a digest
				// starting with byte 0x00 still prints as 32 digits, not 30.
				md5 = String.format("%032x", new BigInteger(1, digest.digest()));
			} catch (IOException | NoSuchAlgorithmException e) {
				e.printStackTrace();
			} finally {
				StreamUtils.closeQuietly(inputStream);
			}
		}
		// With checking on, a config without md5 also fails, since optString left it empty; the
		// comparison ignores case, so upper-case hex matches.
		if (md5 == null || this.isCheckMd5 && !md5.equalsIgnoreCase(this.version.md5)) {
			apk.delete();
			ToastUtils.showToastResource(context, R.string.system_downloader_err);
			return;
		}
		// From Android 7 a file: Uri may not leave the app; the installer reads the app's FileProvider.
		Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk) : Uri.fromFile(apk);
		// FLAG_GRANT_READ_URI_PERMISSION lets the installer read the FileProvider Uri.
		context.startActivity(new Intent(Intent.ACTION_VIEW)
				.setDataAndType(apkUri, "application/vnd.android.package-archive")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
	}
}
