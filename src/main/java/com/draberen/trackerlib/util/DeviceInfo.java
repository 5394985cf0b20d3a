/*
 * Static lookups of device and app values. The methods that take a context read from it, while
 * getDeviceId reads the context of the Tracker singleton, so that must be set up first. The
 * JSON-shaped results are built by hand, with JSONObject.quote escaping each value.
 */
package com.draberen.trackerlib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.draberen.trackerlib.Tracker;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Device and app facts that go with every tracked event.
 */
public class DeviceInfo {

    public static String getLaunchEventId(Context context) {
        // For package a.b this gives a.b.launch; getExitEventId gives a.b.exit.
        return context.getPackageName() + ".launch";
    }

    public static String getExitEventId(Context context) {
        return context.getPackageName() + ".exit";
    }

    public static String getLaunchEvent() {
        // For an English US locale this gives {"locale":"en_US"}.
        return "{\"locale\":" + JSONObject.quote(Locale.getDefault().toString()) + "}";
    }

    /**
     * The "channel" meta-data of the application, or null when there is none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getString also gives null when the channel value is not a string.
            return info.metaData == null ? null : info.metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A JSON object, e.g. {"android_id":"9774d56d682e549c"}.
     */
    public static String getDeviceId() {
        String androidId = Settings.Secure.getString(Tracker.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes the empty string, giving an empty android_id value.
        return "{\"android_id\":" + JSONObject.quote(androidId == null ? "" : androidId) + "}";
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getSoftwareInfo() {
        return Build.DISPLAY;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }
}
