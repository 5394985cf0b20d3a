/*
 * Sets out the plugin package-manager contract: plugin presence and lifecycle calls,
 * PackageManager-style lookups that return Android PackageInfo, component info and ResolveInfo
 * types, and readiness and cache control. PluginPackageManagerNative ties each of these 31 methods
 * to one transaction code from 1 to 31. Adding, removing or changing the parameters of a method
 * here means updating that dispatch to match.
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

import com.bytedance.frameworks.plugin.dependency.BaseAttribute;

import java.util.List;

public interface PluginPackageManager {

    /**
     * Code 2 sends the boolean as int 1 or 0, as the other boolean queries do.
     */
    public boolean hasPlugin(String packageName);
    public boolean isPluginActive(String packageName);
    public String getPluginPackageName(String hostPackageName);
    /**
     * Code 29 writes no string at all when the result is null or empty.
     */
    public String getKingPluginPackageName();
    public boolean isPluginRunning(String packageName);
    public void stopPlugin(String packageName);
    public void removePlugin(String packageName);
    public boolean isPluginLoaded(String packageName);
    /**
     * Code 20 writes nothing after the no-exception header when the list is null or empty.
     */
    public List<String> getInstalledPackageNames();
    public List<String> getExistedPluginPackageNames();
    public List<BaseAttribute> getAllPluginBaseAttribute();
    public BaseAttribute getPluginAttribute(String packageName);

    //PluginPackageInfo
    public PackageInfo getPackageInfo2(String packageName, int flags);
    public ActivityInfo getReceiverInfo(ComponentName component, int flags);
    public ServiceInfo getServiceInfo(ComponentName component, int flags);
    public ActivityInfo getActivityInfo(ComponentName component, int flags);
    public ProviderInfo getProviderInfoByComponent(ComponentName component, int flags);
    public ProviderInfo getProviderInfo(String name, int flags);
    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags);
    public List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags);
    public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags);
    public ResolveInfo resolveActivity(Intent intent, String resolvedType, int flags);
    public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags);
    public List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flags);
    public ApplicationInfo getApplicationInfo2(String packageName, int flags);
    /**
     * Code 15 reads a string, then isUntrusted as an int equal to 1, then userId, in that order.
     */
    public int getPackageUid(String resolvedType, boolean isUntrusted, int userId);
    public int getPackageUidForUser(String resolvedType, int userId);
    public List<ProviderInfo> queryContentProviders(String processName, String uid, int flags);
    public int getPluginVersion(String packageName);

    //plugin management
    public boolean isReady();
    /**
     * Code 23 answers with the no-exception header alone.
     */
    public void clearCache();

}
