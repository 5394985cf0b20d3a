/*
 * Receives plugin package-manager calls as numbered transactions and runs them against the
 * subclass's PluginPackageManager implementation. For each code from 1 to 31, onTransact reads the
 * arguments from data in a fixed order, calls the matching method, then writes writeNoException
 * followed by the result into reply. A null object, a null or empty list, or an empty string is
 * answered by the header alone, so absence shows as nothing following it. asInterface wraps a
 * Transactable in a PluginPackageManagerProxy, and getDefault hands out the value kept in a static
 * LazyValue holder.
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
import android.os.Parcel;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.core.Courier;
import com.bytedance.frameworks.plugin.core.Transactable;
import com.bytedance.frameworks.plugin.dependency.BaseAttribute;
import com.bytedance.frameworks.plugin.util.LazyValue;

import java.util.List;

/**
 * Subclasses supply the PluginPackageManager methods, and this class adds only the transaction
 * dispatch through the onTransact override of Courier.
 */
public abstract class PluginPackageManagerNative extends Courier implements PluginPackageManager {
	
	public static String currentPluginPackageName;
	
    /**
     * A null service yields null rather than a proxy, so callers must check the result.
     */
    public static PluginPackageManager asInterface(Transactable service) {
        if (service == null) return null;
        return new PluginPackageManagerProxy(service);
    }

    //PluginPackageManager defaulut holder
    private static final LazyValue<PluginPackageManager> defaultHolder = new PluginPackageManagerNativeHolder();

    /**
     * Each call returns whatever defaultHolder.get() yields, and creating and keeping the instance
     * is left to the LazyValue subtype PluginPackageManagerNativeHolder.
     */
    public static PluginPackageManager getDefault() {
        return defaultHolder.get();
    }
    
    /**
     * An exception thrown by an implementation method propagates out before writeNoException, so
     * reply gets no header in that case.
     */
    @Override
    protected void onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            // Code 1 reads the string packageName and then the int flags, and writes the
            // PackageInfo with writeParcelable flags 0, or nothing when it is null.
            case 1: {
                String packageName = data.readString();
                int flags = data.readInt();
                
                PackageInfo packageInfo = getPackageInfo2(packageName, flags);
                reply.writeNoException();
                if (packageInfo != null) {
                    reply.writeParcelable(packageInfo, 0);
                }
                break;
            }
            // Booleans travel as int 1 for true and 0 for false, and codes 17, 21, 22 and 31 use
            // the same encoding.
            case 2: {
                String packageName = data.readString();
                
                boolean isHaved = hasPlugin(packageName);
                reply.writeNoException();
                reply.writeInt(isHaved ? 1 : 0);
                break;
            }
            // Codes 3 to 6 share one shape: a ComponentName and then flags, answered by a single
            // info object or by nothing.
            case 3: {
                // A null class loader makes Parcel fall back to its default loader, which is
                // enough for framework types such as ComponentName.
                ComponentName componentName = data.readParcelable(null);
                int flags = data.readInt();
                
                ActivityInfo receiverInfo = getReceiverInfo(componentName, flags);
                reply.writeNoException();
                if (receiverInfo != null) {
                    reply.writeParcelable(receiverInfo, 0);
                }
                break;
            }
            case 4: {
                ComponentName componentName = data.readParcelable(null);
                int flags = data.readInt();
                
                ActivityInfo activityInfo = getActivityInfo(componentName, flags);
                reply.writeNoException();
                if (activityInfo != null) {
                    reply.writeParcelable(activityInfo, 0);
                }
                break;
            }
            case 5: {
                ComponentName componentName = data.readParcelable(null);
                int flags = data.readInt();
                
                ServiceInfo serviceInfo = getServiceInfo(componentName, flags);
                reply.writeNoException();
                if (serviceInfo != null) {
                    reply.writeParcelable(serviceInfo, 0);
                }
                break;
            }
            case 6: {
                ComponentName componentName = data.readParcelable(null);
                int flags = data.readInt();
                
                // Code 6 looks a provider up by component, while code 13 below looks one up by a
                // name string.
                ProviderInfo providerInfo = getProviderInfoByComponent(componentName, flags);
                reply.writeNoException();
                if (providerInfo != null) {
                    reply.writeParcelable(providerInfo, 0);
                }
                break;
            }
            // Codes 7 to 12 read an Intent, a resolvedType string that may be null, and flags, in
            // that order.
            case 7: {
                Intent intent = data.readParcelable(null);
                String resolvedType = data.readString();
                int flags = data.readInt();
                
                ResolveInfo resolveInfo = resolveService(intent, resolvedType, flags);
                reply.writeNoException();
                if (resolveInfo != null) {
                    reply.writeParcelable(resolveInfo, 0);
                }
                break;
            }
            case 8: {
                Intent intent = data.readParcelable(null);
                String resolvedType = data.readString();
                int flags = data.readInt();
                
                List<ResolveInfo> resolveInfos = queryIntentReceivers(intent, resolvedType, flags);
                reply.writeNoException();
                // The list is copied into a ResolveInfo array of the same size, and an empty list
                // and a null list both leave reply with only the header.
                if (resolveInfos != null && !resolveInfos.isEmpty()) {
                    ResolveInfo[] resolveInfosArr = new ResolveInfo[resolveInfos.size()];
                    resolveInfos.toArray(resolveInfosArr);
                    reply.writeParcelableArray(resolveInfosArr, 0);
                }
                break;
            }
            case 9: {
                Intent intent = data.readParcelable(null);
                String resolvedType = data.readString();
                int flags = data.readInt();
                
                List<ResolveInfo> resolveInfos = queryIntentActivities(intent, resolvedType, flags);
                reply.writeNoException();
                if (resolveInfos != null && !resolveInfos.isEmpty()) {
                    ResolveInfo[] resolveInfosArr = new ResolveInfo[resolveInfos.size()];
                    resolveInfos.toArray(resolveInfosArr);
                    reply.writeParcelableArray(resolveInfosArr, 0);
                }
                break;
            }
            case 10: {
                Intent intent = data.readParcelable(null);
                String resolvedType = data.readString();
                int flags = data.readInt();
                
                // Code 10 answers with a single ResolveInfo, unlike code 9, which sends the whole
                // list.
                ResolveInfo resolveInfo = resolveActivity(intent, resolvedType, flags);
                reply.writeNoException();
                if (resolveInfo != null) {
                    reply.writeParcelable(resolveInfo, 0);
                }
                break;
            }
            case 11: {
                Intent intent = data.readParcelable(null);
                String resolvedType = data.readString();
                int flags = data.readInt();
                
                List<ResolveInfo> resolveInfos = queryIntentServices(intent, resolvedType, flags);
                reply.writeNoException();
                if (resolveInfos != null && !resolveInfos.isEmpty()) {
                    ResolveInfo[] resolveInfosArr = new ResolveInfo[resolveInfos.size()];
                    resolveInfos.toArray(resolveInfosArr);
                    reply.writeParcelableArray(resolveInfosArr, 0);
                }
                break;
            }
            case 12: {
                Intent intent = data.readParcelable(null);
                String resolvedType = data.readString();
                int flags = data.readInt();
                
                // Provider matches come back as ResolveInfo entries and are sent the same way as
                // the other list codes.
                List<ResolveInfo> resolveInfos = queryIntentProviders(intent, resolvedType, flags);
                reply.writeNoException();
                if (resolveInfos != null && !resolveInfos.isEmpty()) {
                    ResolveInfo[] resolveInfosArr = new ResolveInfo[resolveInfos.size()];
                    resolveInfos.toArray(resolveInfosArr);
                    reply.writeParcelableArray(resolveInfosArr, 0);
                }
                break;
            }
            case 13: {
                String name = data.readString();
                int flags = data.readInt();
                
                ProviderInfo providerInfo = getProviderInfo(name, flags);
                reply.writeNoException();
                if (providerInfo != null) {
                    reply.writeParcelable(providerInfo, 0);
                }
                break;
            }
            case 14: {
                String name = data.readString();
                int flags = data.readInt();
                
                // Code 14 passes the name string to getApplicationInfo2 as the package name.
                ApplicationInfo applicationInfo = getApplicationInfo2(name, flags);
                reply.writeNoException();
                if (applicationInfo != null) {
                    reply.writeParcelable(applicationInfo, 0);
                }
                break;
            }
            case 15: {
                String name = data.readString();
                // isUntrusted is true only when the int is exactly 1; for example, 2 or -1 read as
                // false.
                boolean isUntrusted = data.readInt() == 1;
                int userId = data.readInt();
                
                int packageUid = getPackageUid(name, isUntrusted, userId);
                reply.writeNoException();
                // Unlike object results, an int result is always written, so after the header the
                // reply for codes 15, 16 and 19 always holds one int.
                reply.writeInt(packageUid);
                break;
            }
            case 16: {
                String name = data.readString();
                int userId = data.readInt();
                
                int packageUid = getPackageUidForUser(name, userId);
                reply.writeNoException();
                reply.writeInt(packageUid);
                break;
            }
            case 17: {
                String packageName = data.readString();
                
                boolean isRunning = isPluginRunning(packageName);
                reply.writeNoException();
                reply.writeInt(isRunning ? 1 : 0);
                break;
            }
            case 18: {
            	// Code 18 reads processName, then uid, both as strings, and then flags; the uid is
            	// passed on to queryContentProviders as a string.
            	String processName = data.readString();
                String uid = data.readString();
                int flags = data.readInt();
                
                List<ProviderInfo> contentProviders = queryContentProviders(processName, uid, flags);
                reply.writeNoException();
                if (contentProviders != null && !contentProviders.isEmpty()) {
                    ProviderInfo[] contentProvidersArr = new ProviderInfo[contentProviders.size()];
                    contentProviders.toArray(contentProvidersArr);
                    reply.writeParcelableArray(contentProvidersArr, 0);
                }
                break;
            }
            case 19: {
            	String packageName = data.readString();
                
                int pluginVersion = getPluginVersion(packageName);
                reply.writeNoException();
                reply.writeInt(pluginVersion);
                break;
            }
            case 20: {
                // Code 20 takes no arguments, and a null or empty name list is not written, so the
                // two cannot be told apart.
                List<String> installedPackageNames = getInstalledPackageNames();
                reply.writeNoException();
                if (installedPackageNames != null && installedPackageNames.size() > 0) {
                    reply.writeStringList(installedPackageNames);
                }
                break;
            }
            case 21: {
                String packageName = data.readString();
                
                boolean isLoaded = isPluginLoaded(packageName);
                reply.writeNoException();
                reply.writeInt(isLoaded ? 1 : 0);
                break;
            }
            case 22: {
                boolean isReady = isReady();
                reply.writeNoException();
                reply.writeInt(isReady ? 1 : 0);
                break;
            }
            // Codes 23, 24 and 28 return nothing, so reply holds only the no-exception header.
            case 23: {
                clearCache();
                reply.writeNoException();
                break;
            }
            case 24: {
                String packageName = data.readString();
                
                stopPlugin(packageName);
                reply.writeNoException();
                break;
            }
            case 25: {
            	// Code 25 follows the same rule as code 20: the string list is written only when
            	// it has at least one entry.
            	List<String> packageNames = getExistedPluginPackageNames();
                reply.writeNoException();
                if (packageNames != null && packageNames.size() > 0) {
                	reply.writeStringList(packageNames);
                }
            	break;
            }
            case 26: {
            	String packageName = data.readString();
            	BaseAttribute baseAttribute = getPluginAttribute(packageName);
            	reply.writeNoException();
                if (baseAttribute != null) {
                	// BaseAttribute is written as a Parcelable here and as a Parcelable array in
                	// code 27, so it has to implement Parcelable.
                	reply.writeParcelable(baseAttribute, 0);
                }
            	break;
            }
            case 27: {
            	List<BaseAttribute> baseAttribute = getAllPluginBaseAttribute();
            	reply.writeNoException();
                if (baseAttribute != null && !baseAttribute.isEmpty()) {
                    BaseAttribute[] baseAttributesArr = new BaseAttribute[baseAttribute.size()];
                    baseAttribute.toArray(baseAttributesArr);
                    reply.writeParcelableArray(baseAttributesArr, 0);
                }
            	break;
            }
            case 28: {
                String packageName = data.readString();
                removePlugin(packageName);
                reply.writeNoException();
            	break;
            }
            case 29: {
            	String kingPluginPackageName = getKingPluginPackageName();
            	reply.writeNoException();
            	// TextUtils.isEmpty also skips an empty string, so the caller cannot tell an empty
            	// name from null.
            	if (!TextUtils.isEmpty(kingPluginPackageName)) {
                	reply.writeString(kingPluginPackageName);
                }
            	break;
            }
            case 30: {
            	String hostPackageName = data.readString();
            	String pluginPackageName = getPluginPackageName(hostPackageName);
            	reply.writeNoException();
            	// Code 30 passes the host package name to getPluginPackageName and uses the same
            	// null-or-empty omission as code 29.
            	if (!TextUtils.isEmpty(pluginPackageName)) {
            		reply.writeString(pluginPackageName);
                }            	
            	break;
            }
            case 31: {
            	String packageName = data.readString();

            	// Code 31 is the highest code handled, so a new case needs a number that no case
            	// above already uses.
            	boolean isActive = isPluginActive(packageName);
            	reply.writeNoException();
            	reply.writeInt(isActive ? 1 : 0);
            	
            	break;
            }
            // Unhandled codes write nothing at all, not even the no-exception header.
            default:
                break;
        }
    }

}
