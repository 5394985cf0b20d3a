/*
 * Unpacks incoming parcelled calls for the plugin activity manager and hands each one to a manager
 * method that a concrete subclass supplies. Any result is written back into the reply parcel. The
 * static helpers give callers a manager view instead. wrapProxy turns a transactable channel into
 * a PluginActivityManagerProxy, and getDefault returns the shared instance held by a lazily
 * created holder. Each call code reads its arguments in a fixed order, so the sending side must
 * write them in that same order and types.
 */
package com.bytedance.frameworks.plugin.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Parcel;

import com.bytedance.frameworks.plugin.core.Courier;
import com.bytedance.frameworks.plugin.core.Transactable;
import com.bytedance.frameworks.plugin.util.LazyValue;

import java.util.ArrayList;

public abstract class PluginActivityManagerNative extends Courier implements PluginActivityManager {
    public static String DESCRIPTOR;
    /**
     * Shared holder behind getDefault; the instance comes from ActivityManagerSingletonCreator
     * through LazyValue.get rather than being built when the class loads.
     */
    private static final LazyValue<PluginActivityManager> sDefault = new ActivityManagerSingletonCreator();

    /**
     * A null channel gives null rather than a proxy around nothing. Each non-null call builds a
     * new proxy, since nothing here keeps or reuses one.
     */
    public static PluginActivityManager wrapProxy(Transactable transactable) {
        return transactable == null ? null : new PluginActivityManagerProxy(transactable);
    }

    public static PluginActivityManager getDefault() {
        // All callers go through the same sDefault holder, so what they receive depends only on
        // how LazyValue.get and its creator behave.
        return sDefault.get();
    }

    // Dispatches an incoming call by its code to the matching manager method.
    @Override
    protected void onTransact(int code, Parcel data, Parcel reply) {
        // Parcel reads are positional, so each case must read fields in exactly the order the
        // caller wrote them. Reading one field too few or too many would shift every later value.
        // Codes 1 to 18 are handled; any other code falls to default.
        switch (code) {
            case 1: {
                // Passing null as the class loader makes Parcel use its default loader, which is
                // enough for framework types such as ActivityInfo.
                ActivityInfo stubActivityInfo = (ActivityInfo) data.readParcelable(null);
                stubActivityInfo = selectStubActivityInfo(stubActivityInfo);
                // The exception header is written before any payload so the caller can check it
                // first. When the selection returns null, the reply holds only that header and no
                // parcelable follows, so the reader must handle a missing result.
                reply.writeNoException();
                if (stubActivityInfo != null) {
                    reply.writeParcelable(stubActivityInfo, 0);
                    return;
                }
                return;
            }
            case 2: {
                ActivityInfo temporaryActivityInfo = (ActivityInfo) data.readParcelable(null);
                // Same reply shape as code 1: the header, then the activity info only when
                // getTemporaryActivityInfo returns non-null.
                temporaryActivityInfo = getTemporaryActivityInfo(temporaryActivityInfo);
                reply.writeNoException();
                if (temporaryActivityInfo != null) {
                    reply.writeParcelable(temporaryActivityInfo, 0);
                    return;
                }
                return;
            }
            case 3: {
                ServiceInfo temporaryServiceInfo = (ServiceInfo) data.readParcelable(null);
                temporaryServiceInfo = selectStubServiceInfo(temporaryServiceInfo);
                reply.writeNoException();
                if (temporaryServiceInfo != null) {
                    reply.writeParcelable(temporaryServiceInfo, 0);
                    return;
                }
                return;
            }
            case 4: {
                ProviderInfo temporaryProviderInfo = (ProviderInfo) data.readParcelable(null);
                temporaryProviderInfo = selectStubProviderInfo(temporaryProviderInfo);
                reply.writeNoException();
                if (temporaryProviderInfo != null) {
                    reply.writeParcelable(temporaryProviderInfo, 0);
                    return;
                }
                return;
            }
            case 5: {
                ApplicationInfo applicationInfo = (ApplicationInfo) data.readParcelable(null);
                // The order read here is application info, string, int, then binder. The caller
                // must write them in exactly that order.
                String name = data.readString();
                int value = data.readInt();
                IBinder binder = data.readStrongBinder();
                BinderInterface binderInterface = null;
                // A null binder is passed on as a null callback interface rather than being
                // wrapped, so registerApplication must accept a null last argument.
                if (binder != null) {
                    binderInterface = BinderInterface.Stub.asInterface(binder);
                }
                registerApplication(applicationInfo, name, value, binderInterface);
                // The header is written only after registration returns. Codes 5 to 12, 17 and 18
                // send nothing back except this header.
                reply.writeNoException();
                return;
            }
            case 6: {
                ActivityInfo activityInfo = (ActivityInfo) data.readParcelable(null);
                ActivityInfo secondActivityInfo = (ActivityInfo) data.readParcelable(null);
                pairActivityInfo(activityInfo, secondActivityInfo);
                reply.writeNoException();
                return;
            }
            case 7: {
                ActivityInfo activityInfo = (ActivityInfo) data.readParcelable(null);
                ActivityInfo ai = (ActivityInfo) data.readParcelable(null);
                // Reads two activity infos and then an Intent, all as parcelables, so the sender
                // must write the Intent with writeParcelable and not as a separate structure.
                Intent intent = (Intent) data.readParcelable(null);
                pairActivityInfoWithIntent(activityInfo, ai, intent);
                reply.writeNoException();
                return;
            }
            case 8: {
                ActivityInfo activityInfo = (ActivityInfo) data.readParcelable(null);
                ActivityInfo ai = (ActivityInfo) data.readParcelable(null);
                prePairActivityInfo(activityInfo, ai);
                reply.writeNoException();
                return;
            }
            case 9: {
                ServiceInfo temporaryServiceInfo = (ServiceInfo) data.readParcelable(null);
                ServiceInfo secondServiceInfo = (ServiceInfo) data.readParcelable(null);
                pairServiceInfo(temporaryServiceInfo, secondServiceInfo);
                reply.writeNoException();
                return;
            }
            case 10: {
                ServiceInfo temporaryServiceInfo = (ServiceInfo) data.readParcelable(null);
                ServiceInfo si = (ServiceInfo) data.readParcelable(null);
                unpairServiceInfo(temporaryServiceInfo, si);
                reply.writeNoException();
                return;
            }
            case 11: {
                ProviderInfo temporaryProviderInfo = (ProviderInfo) data.readParcelable(null);
                ProviderInfo secondProviderInfo = (ProviderInfo) data.readParcelable(null);
                pairProviderInfo(temporaryProviderInfo, secondProviderInfo);
                reply.writeNoException();
                return;
            }
            case 12: {
                ActivityInfo temporaryActivityInfo = (ActivityInfo) data.readParcelable(null);
                ActivityInfo policyActivityInfo = (ActivityInfo) data.readParcelable(null);
                unpairActivityInfo(temporaryActivityInfo, policyActivityInfo);
                reply.writeNoException();
                return;
            }
            case 13: {
                ActivityInfo policyActivityInfo = (ActivityInfo) data.readParcelable(null);
                boolean result = isActivityInfoPaired(policyActivityInfo);
                reply.writeNoException();
                // The boolean is sent as an int, for example true as 1 and false as 0. The reader
                // treats any non-zero value as true. Codes 13 to 16 all use this encoding.
                reply.writeInt(result ? 1 : 0);
                return;
            }
            case 14: {
                ServiceInfo policyServiceInfo = (ServiceInfo) data.readParcelable(null);
                boolean result = isServiceInfoPaired(policyServiceInfo);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return;
            }
            case 15: {
                ActivityInfo policyActivityInfo = (ActivityInfo) data.readParcelable(null);
                boolean result = isActivityInfoInUse(policyActivityInfo);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return;
            }
            case 16: {
                ProviderInfo policyProviderInfo = (ProviderInfo) data.readParcelable(null);
                boolean result = isProviderInfoPaired(policyProviderInfo);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return;
            }
            case 17: {
                // The two strings are taken in order, the first as name and the second as package
                // name. Swapping them on the sending side would silently switch the values.
                String name = data.readString();
                String packageName = data.readString();
                setDefaultPluginPackageName(name, packageName);
                reply.writeNoException();
                return;
            }
            case 18: {
                // A new empty list is filled by readStringList from the parcelled string list and
                // then passed to preloadPluginResources.
                ArrayList<String> pluginFileNames = new ArrayList<>();
                data.readStringList(pluginFileNames);
                preloadPluginResources(pluginFileNames);
                reply.writeNoException();
                return;
            }
            default:
                // An unknown code writes no header at all. A caller reading this reply would find
                // it empty.
                return;
        }
    }
}
