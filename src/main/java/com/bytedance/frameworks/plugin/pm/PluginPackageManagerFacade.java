/*
 * Exposes the plugin package manager as static calls that each forward to
 * PluginPackageManagerNative.getDefault(), catch any Exception, print its stack trace and return a
 * fallback: null, false, 0, an empty list or, for resolvePluginPackageName, the input name. Info
 * lookups for components, applications and packages add a second step: when the manager yields
 * nothing but isPluginPackage reports the package, a bare info object holding only the package
 * name is returned. Intent queries first resolve the intent's MIME type through the app context's
 * content resolver. Several methods forward to a manager method of another name, so read the
 * target call, not the facade name.
 */
package com.bytedance.frameworks.plugin.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.dependency.BaseAttribute;

import java.util.Collections;
import java.util.List;

public class PluginPackageManagerFacade {
    /**
     * Forwards to the manager's getReceiverInfo. componentName must not be null, because the
     * fallback check reads its package outside the try.
     */
    public static ActivityInfo getActivityInfo(ComponentName componentName, int flags) {
        ActivityInfo activityInfo = null;
        try {
            activityInfo = PluginPackageManagerNative.getDefault().getReceiverInfo(componentName, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: the manager returns null and hasPlugin reports "x", so the result is a new
        // ActivityInfo whose packageName is "x" and whose other fields keep their defaults.
        if (activityInfo == null && isPluginPackage(componentName.getPackageName())) {
            activityInfo = new ActivityInfo();
            activityInfo.packageName = componentName.getPackageName();
        }
        return activityInfo;
    }

    /**
     * Forwards to getApplicationInfo2; on null or failure, a package that hasPlugin reports still
     * gets an ApplicationInfo holding just its packageName.
     */
    public static ApplicationInfo getApplicationInfo(String packageName, int flags) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = PluginPackageManagerNative.getDefault().getApplicationInfo2(packageName, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (applicationInfo == null && isPluginPackage(packageName)) {
            applicationInfo = new ApplicationInfo();
            applicationInfo.packageName = packageName;
        }
        return applicationInfo;
    }

    /**
     * Same pattern through getPackageInfo2, so a package that hasPlugin reports always gets a
     * non-null result; null comes back only when that check also says no or fails.
     */
    public static PackageInfo getPackageInfo(String packageName, int flags) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = PluginPackageManagerNative.getDefault().getPackageInfo2(packageName, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null && isPluginPackage(packageName)) {
            packageInfo = new PackageInfo();
            packageInfo.packageName = packageName;
        }
        return packageInfo;
    }

    /**
     * Forwards to getServiceInfo with the same bare-object fallback.
     */
    public static ServiceInfo getServiceInfo(ComponentName componentName, int flags) {
        ServiceInfo serviceInfo = null;
        try {
            serviceInfo = PluginPackageManagerNative.getDefault().getServiceInfo(componentName, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (serviceInfo == null && isPluginPackage(componentName.getPackageName())) {
            serviceInfo = new ServiceInfo();
            serviceInfo.packageName = componentName.getPackageName();
        }
        return serviceInfo;
    }

    /**
     * No fallback object here: a null from the manager or any failure, including a null intent,
     * returns null.
     */
    public static ResolveInfo resolveActivity(Intent intent, int flags) {
        ResolveInfo resolveInfo = null;
        try {
            resolveInfo = PluginPackageManagerNative.getDefault().resolveActivity(intent, intent.resolveTypeIfNeeded(PluginApplication.getAppContext().getContentResolver()), flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resolveInfo;
    }

    /**
     * Reports the manager's hasPlugin answer; a failure reads as false, which also turns off the
     * bare info objects the lookups above would build.
     */
    public static boolean isPluginPackage(String packageName) {
        try {
            return PluginPackageManagerNative.getDefault().hasPlugin(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Answers with the manager's isPluginActive.
     */
    public static boolean isExistedPluginPackage(String packageName) {
        try {
            return PluginPackageManagerNative.getDefault().isPluginActive(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Failure gives Collections.EMPTY_LIST, which is immutable, so callers must not add to the
     * result.
     */
    public static List<BaseAttribute> getAllPluginBaseAttribute() {
        try {
            return PluginPackageManagerNative.getDefault().getAllPluginBaseAttribute();
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Same empty-list fallback, around getExistedPluginPackageNames.
     */
    public static List<String> getExistedPluginPackageNames() {
        try {
            return PluginPackageManagerNative.getDefault().getExistedPluginPackageNames();
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Unlike the two list calls above, failure here returns null, so callers need a null check.
     */
    public static List<String> getInstalledPackageNames() {
        try {
            return PluginPackageManagerNative.getDefault().getInstalledPackageNames();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the manager's king plugin name, or null on failure.
     */
    public static String getKingPluginPackageName() {
        try {
            return PluginPackageManagerNative.getDefault().getKingPluginPackageName();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Answers with the manager's isPluginLoaded.
     */
    public static boolean hasPluginPackage(String packageName) {
        try {
            return PluginPackageManagerNative.getDefault().isPluginLoaded(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Forwards to stopPlugin; errors are only printed, so the caller cannot tell whether the call
     * took effect.
     */
    public static void removePluginPackage(String packageName) {
        try {
            PluginPackageManagerNative.getDefault().stopPlugin(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the manager's getPluginAttribute result, or null on failure.
     */
    public static BaseAttribute getPluginBaseAttribute(String packageName) {
        try {
            return PluginPackageManagerNative.getDefault().getPluginAttribute(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Forwards to the manager's queryIntentReceivers after resolving the MIME type; failure gives
     * null, not an empty list.
     */
    public static List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        try {
            return PluginPackageManagerNative.getDefault().queryIntentReceivers(intent, intent.resolveTypeIfNeeded(PluginApplication.getAppContext().getContentResolver()), flags);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks the provider up by component through getProviderInfoByComponent, then applies the
     * bare-object fallback, which getProviderInfoByName lacks.
     */
    public static ProviderInfo getProviderInfo(ComponentName componentName, int flags) {
        ProviderInfo providerInfo = null;
        try {
            providerInfo = PluginPackageManagerNative.getDefault().getProviderInfoByComponent(componentName, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (providerInfo == null && isPluginPackage(componentName.getPackageName())) {
            providerInfo = new ProviderInfo();
            providerInfo.packageName = componentName.getPackageName();
        }
        return providerInfo;
    }

    /**
     * Forwards to the manager's getActivityInfo, the mirror of getActivityInfo above, with the
     * same fallback and the same non-null componentName requirement.
     */
    public static ActivityInfo getReceiverInfo(ComponentName componentName, int flags) {
        ActivityInfo activityInfo = null;
        try {
            activityInfo = PluginPackageManagerNative.getDefault().getActivityInfo(componentName, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activityInfo == null && isPluginPackage(componentName.getPackageName())) {
            activityInfo = new ActivityInfo();
            activityInfo.packageName = componentName.getPackageName();
        }
        return activityInfo;
    }

    /**
     * Resolves a service for the intent; null on failure, with no object built in its place.
     */
    public static ResolveInfo resolveService(Intent intent, int flags) {
        ResolveInfo resolveInfo = null;
        try {
            resolveInfo = PluginPackageManagerNative.getDefault().resolveService(intent, intent.resolveTypeIfNeeded(PluginApplication.getAppContext().getContentResolver()), flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resolveInfo;
    }

    /**
     * Looks the provider up by name through getProviderInfo; null when absent or on failure.
     */
    public static ProviderInfo getProviderInfoByName(String name, int flags) {
        try {
            return PluginPackageManagerNative.getDefault().getProviderInfo(name, flags);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the manager's getPackageUid result for these arguments; a failure gives 0, which
     * callers cannot tell apart from a real 0.
     */
    public static int getPluginFlags(String apkPath, boolean isUntrusted, int userId) {
        try {
            return PluginPackageManagerNative.getDefault().getPackageUid(apkPath, isUntrusted, userId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns getPackageUidForUser, with 0 on failure.
     */
    public static int getComponentEnabledSetting(String packageName, int flags) {
        try {
            return PluginPackageManagerNative.getDefault().getPackageUidForUser(packageName, flags);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns getPluginVersion for the package, or 0 on failure.
     */
    public static int getApplicationEnabledSetting(String packageName) {
        try {
            return PluginPackageManagerNative.getDefault().getPluginVersion(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Forwards to queryIntentServices after resolving the MIME type; null on failure.
     */
    public static List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
        try {
            return PluginPackageManagerNative.getDefault().queryIntentServices(intent, intent.resolveTypeIfNeeded(PluginApplication.getAppContext().getContentResolver()), flags);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null on failure, like the other query methods.
     */
    public static List<ResolveInfo> queryIntentReceivers(Intent intent, int flags) {
        try {
            // The manager's queryIntentActivities answers from the receivers, as its
            // queryIntentReceivers does from the activities.
            return PluginPackageManagerNative.getDefault().queryIntentActivities(intent, intent.resolveTypeIfNeeded(PluginApplication.getAppContext().getContentResolver()), flags);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Passes the package and process names straight through; null on failure.
     */
    public static List<ProviderInfo> queryContentProviders(String packageName, String processName, int flags) {
        try {
            return PluginPackageManagerNative.getDefault().queryContentProviders(packageName, processName, flags);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Answers with isPluginRunning, false on failure.
     */
    public static boolean isPluginEnabled(String packageName) {
        try {
            return PluginPackageManagerNative.getDefault().isPluginRunning(packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On failure the input comes back unchanged: given "com.a" and a throwing manager, the result
     * is "com.a".
     */
    public static String resolvePluginPackageName(String hostPackageName) {
        try {
            return PluginPackageManagerNative.getDefault().getPluginPackageName(hostPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return hostPackageName;
        }
    }

    /**
     * Reports the manager's isReady; false when getDefault or the call throws.
     */
    public static boolean isPluginManagerAvailable() {
        try {
            return PluginPackageManagerNative.getDefault().isReady();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Forwards to clearCache; errors are printed and dropped.
     */
    public static void resetPluginManager() {
        try {
            PluginPackageManagerNative.getDefault().clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the manager's removePlugin; errors are printed and dropped.
     */
    public static void scanPluginPackage(String packageName) {
        try {
            PluginPackageManagerNative.getDefault().removePlugin(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
