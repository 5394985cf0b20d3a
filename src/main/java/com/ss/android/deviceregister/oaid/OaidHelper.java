/*
 * Reads the device OAID and its track-limit flag. On Android N and later it first tries the global
 * settings keys "pps_oaid" and "pps_track_limit". Otherwise it binds the service in the
 * "com.huawei.hwid" package and queries it over the OaidService binder interface. fetchOaid drives
 * this path: bindHwidService blocks on a latch until a connection callback fires, then
 * queryOaidResult reads through the shared static connection. If a query throws, the connection is
 * unbound so a later fetch binds afresh. Binding and unbinding are guarded by double-checked
 * locking on the class.
 */
package com.ss.android.deviceregister.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.deviceregister.DeviceRegisterLogger;

import java.util.concurrent.CountDownLatch;

import hwid.opendevice.oaid.aidl.OaidService;

final class OaidHelper {

    private OaidHelper() {
        // no instance
    }

    /** connection to hwid */

    private static volatile HwidServiceConnection hwidConnection;

    /**
     * Holds one lookup's outcome; version stays 0 and oaid stays null when no source yields a
     * value.
     */
    static class OaidResult {
        String oaid;
        boolean limitTracking;
        long version = 0;
    }

    /**
     * Returns an empty OaidResult when both sources fail. Must run off the main thread, because
     * the connection callback that releases the bind latch is delivered on the main thread.
     */
    @Nullable
    @WorkerThread
    static OaidResult fetchOaid(Context context) {
        OaidResult result = new OaidResult();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                String oaid = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
                String oaidTrack = Settings.Global.getString(context.getContentResolver(), "pps_track_limit");
                // A missing or empty setting falls through to the service path. parseBoolean
                // yields false for null or for anything other than "true", ignoring case.
                if (!TextUtils.isEmpty(oaid)) {
                    result.oaid = oaid;
                    result.limitTracking = Boolean.parseBoolean(oaidTrack);
                    // The settings source reports this fixed constant as its version instead of a
                    // package version code.
                    result.version = 202003021704L;
                    return result;
                }
            } catch (Throwable ex) {
                // A failing settings read is swallowed, and the service path is tried instead.
                ex.printStackTrace();
            }
        }

        bindHwidService(context);
        Pair<String, Boolean> oaidResult = queryOaidResult(context);
        if (oaidResult != null) {
            result.oaid = oaidResult.first;
            result.limitTracking = oaidResult.second;
            result.version = getHwidVersionCode(context);
        }
        return result;
    }

    /**
     * Caches the install check; null means not yet checked.
     */
    private static volatile Boolean hwidInstalled;

    @WorkerThread
    static boolean isHuaweiInstalled(@NonNull final Context context) {
        Boolean installed = hwidInstalled;
        if (installed == null) {
            installed = OaidManager.isPackageInstalled(context, "com.huawei.hwid");
            hwidInstalled = installed;
        }
        return installed;
    }

    private static void bindHwidService(Context context) {
        if (hwidConnection == null) {
            synchronized (OaidHelper.class) {
                if (hwidConnection == null) {
                    try {
                        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                        intent.setPackage("com.huawei.hwid");
                        CountDownLatch latch = new CountDownLatch(1);
                        HwidServiceConnection conn = new HwidServiceConnection(latch);
                        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
                        // Blocks until onServiceConnected or onServiceDisconnected counts down.
                        // The connection is published only after that, so readers of
                        // hwidConnection see oaidService already settled.
                        latch.await();
                        hwidConnection = conn;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        DeviceRegisterLogger.debug(DeviceRegisterLogger.tag, "HwidRun#initHwidCon", th);
                    }
                }
            }
        }
    }

    private static void unbindHwidService(Context context) {
        if (hwidConnection != null) {
            synchronized (OaidHelper.class) {
                if (hwidConnection != null) {
                    ServiceConnection conn = hwidConnection;
                    // The field is cleared before unbinding so other threads stop using this
                    // connection.
                    hwidConnection = null;
                    context.unbindService(conn);
                }
            }
        }
    }

    /**
     * Returns 0 when the package is not installed.
     */
    private static int getHwidVersionCode(Context context) {
        int code = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo("com.huawei.hwid", 0);
            if (info != null) {
                code = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException nfe) {
            nfe.printStackTrace();
        }
        return code;
    }

    @Nullable
    private static Pair<String, Boolean> queryOaidResult(Context context) {
        HwidServiceConnection conn = hwidConnection;
        if (conn != null) {
            OaidService oaidService = conn.oaidService;
            if (oaidService != null) {
                try {
                    String oaid = oaidService.getOaid();
                    Boolean limit = oaidService.isTrackLimited();
                    return new Pair<>(oaid, limit);
                } catch (Throwable th) {
                    th.printStackTrace();
                    DeviceRegisterLogger.debug(DeviceRegisterLogger.tag, "HwidRun#tryFetchResult", th);
                    // Dropping the failed connection lets the next fetchOaid bind again.
                    unbindHwidService(context);
                }
            }
        }
        return null;
    }

    /**
     * Captures the binder proxy for the OAID service and releases the thread waiting in
     * bindHwidService.
     */
    private static class HwidServiceConnection implements ServiceConnection {

        private final CountDownLatch latch;

        @Nullable
        OaidService oaidService;

        HwidServiceConnection(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            DeviceRegisterLogger.debug(DeviceRegisterLogger.tag, "HwidCon#onServiceConnected " + componentName);
            try {
                oaidService = OaidService.Stub.asInterface(iBinder);
            } catch (Throwable e) {
                e.printStackTrace();
                DeviceRegisterLogger.debug(DeviceRegisterLogger.tag, "HwidCon#onServiceConnected", e);
            } finally {
                // The finally block releases the waiting thread even if asInterface throws,
                // leaving oaidService null.
                latch.countDown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            DeviceRegisterLogger.debug(DeviceRegisterLogger.tag, "HwidCon#onServiceDisconnected" + componentName);
            // Also counts down on disconnect; counting down a latch already at zero has no effect.
            latch.countDown();
        }
    }
}
