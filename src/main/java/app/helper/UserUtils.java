/*
 * Keeps user-level settings in the "user_config" shared preferences and resolves a device
 * identifier. init must run first. It opens the preferences, refreshes stale icon update times and
 * caches the check-post values in static fields. Every preference method goes through the static
 * prefs, which is null until init.
 */
package app.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.account.AccountSdk;

public class UserUtils {

    protected static SharedPreferences prefs;
    /**
     * Stays "" until init reads the stored value. checkPostResultEmpty reflects it only as of that
     * moment.
     */
    protected static String checkPostResult = "";
    protected static boolean checkPostResultSet;
    protected static boolean checkPostResultEmpty;
    private final static Uri baseLayerUri = Uri.parse("content://com.mitara.appbaselayer");
    public static boolean appInForeground = false;

    /**
     * prefs must be assigned before refreshIconsIfExpired runs, because that method reads it.
     */
    public static void init(Context context){
        prefs = context.getSharedPreferences("user_config", Context.MODE_PRIVATE);
        refreshIconsIfExpired();
        checkPostResultSet  = prefs.getBoolean("user_check_post_result_has_been_set", false);
        checkPostResult = prefs.getString("user_check_post_result", "");
        checkPostResultEmpty = TextUtils.isEmpty(checkPostResult);
    }

    public static void setAllIconUpdateTime(long time){
        prefs.edit().putLong("user_all_icon_update_time", time).apply();
    }

    /**
     * Forwards to the setter, so each save and set pair writes the same key.
     */
    public static void saveAllIconUpdateTime(long time){
        setAllIconUpdateTime( time);
    }

    public static void setMineIconUpdateTime(long time){
        prefs.edit().putLong("user_mine_icon_update_time", time).apply();
    }

    public static void saveMineIconUpdateTime(long time){
        setMineIconUpdateTime( time);
    }

    /**
     * Picks a source by API level. Below M it uses getDeviceId. Above P, or on M through P without
     * READ_PHONE_STATE, it first asks a content provider on devices that pass the CommonHelper
     * check, then falls back to DeviceIdHolder if that yields nothing. With the permission on M up
     * to below P it uses getDeviceId, and at exactly P it uses getImei(0). The result can be null.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        String mDevideId = null;
        TelephonyManager tm = (TelephonyManager) AccountSdk.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mDevideId = tm.getDeviceId();
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || AccountSdk.getApplication()
                .checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (CommonHelper.isSmartisanDevice()) {
                Bundle params = null;
                try {
                    // An exception from the provider call is logged and leaves params null, which
                    // sends control to the fallback.
                    params = AccountSdk.getApplication().getContentResolver().call(baseLayerUri, "request_smartisan_id", null, null);
                } catch (Exception e) {
                    com.bytedance.common.utility.Logger.e("UserUtils", e.getMessage());
                }
                if (params != null) {
                    mDevideId = params.getString("sid", null);
                }
                Log.d("jdoe", "mDevideId  imei " + mDevideId);
            }

            if (TextUtils.isEmpty(mDevideId)) {
                mDevideId = com.ss.android.deviceregister.DeviceIdHolder.getDeviceId();
                Log.d("jdoe", "mDevideId  did " + mDevideId);
            }

        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                mDevideId = tm.getDeviceId();
            } else {
                mDevideId = tm.getImei(0);
            }
        }
        return mDevideId;
    }

    private static String getLastImeiNum(){
        return prefs.getString("last_imei_number", "");
    }

    public static long getUserAllIconUpdateTime(){
        return prefs.getLong("user_all_icon_update_time", 0);
    }

    public static void setAppInForeground(boolean inForeground) {
        appInForeground = inForeground;
    }

    // Refreshes the stored icon update times once they are older than seven days
    public static void refreshIconsIfExpired(){
        long timestamp = UserUtils.getUserAllIconUpdateTime();
        long now = System.currentTimeMillis();
        // 604800000 ms is 7 × 24 × 3600 × 1000. With no stored time, the default 0 makes the
        // difference huge, so all three timestamps are set to now.
        if (now - timestamp > 604800000L) {
            UserUtils.saveAllIconUpdateTime(now);
            UserUtils.saveMineIconUpdateTime(now);
            setIconUpdateTime(now);
        }
    }

    public static void setIconUpdateTime(long timestamp){
        prefs.edit().putLong("all_icon_update_time", timestamp).apply();
    }
}
