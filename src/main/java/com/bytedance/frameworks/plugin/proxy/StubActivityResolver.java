/*
 * Runnable that redelivers a broadcast through stub receivers in the host app. It takes the first
 * Intent in the stored arguments, refreshes plugin state for its package and queries the matching
 * receivers. For each receiver that maps to a stub, it sends a new explicit broadcast to that
 * stub. When the two class names differ, that broadcast carries the original intent and both
 * receiver infos.
 */
package com.bytedance.frameworks.plugin.proxy;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.am.ServiceManagerHelper;
import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;

import java.util.List;

class StubActivityResolver implements Runnable {
    final Object[] args;
    final ActivityManagerHook.StubLauncher owner;

    StubActivityResolver(ActivityManagerHook.StubLauncher r2, Object[] objArr) {
        this.owner = r2;
        this.args = objArr;
    }

    @Override
    public void run() {
        int i = 0;
        Intent intent = null;
        // Find the first Intent among the arguments
        while (true) {
            Object[] objArr = this.args;
            // A null args array, or one with no Intent, leaves intent null, and run() then does
            // nothing.
            if (objArr == null || i >= objArr.length) {
                break;
            }
            if (objArr[i] != null && (objArr[i] instanceof Intent)) {
                intent = (Intent) objArr[i];
                break;
            }
            i++;
        }
        if (intent != null) {
            if (!PluginPackageManagerFacade.isPluginManagerAvailable()) {
                PluginPackageManagerFacade.resetPluginManager();
            }
            // The package comes from the plugin_package_name extra, else from the explicit
            // component, else from the intent's package. For example, an intent for
            // com.plugin/.Receiver with no extra yields com.plugin.
            String stringExtra = intent.getStringExtra("plugin_package_name");
            if (TextUtils.isEmpty(stringExtra)) {
                if (intent.getComponent() != null) {
                    stringExtra = intent.getComponent().getPackageName();
                } else {
                    stringExtra = intent.getPackage();
                }
            }
            // The package is removed only when it is a known plugin package.
            if (!TextUtils.isEmpty(stringExtra) && PluginPackageManagerFacade.isPluginPackage(stringExtra)) {
                PluginPackageManagerFacade.removePluginPackage(stringExtra);
            }
            List<ResolveInfo> queryIntentServices = PluginPackageManagerFacade.queryIntentReceivers(intent, 0);
            if (queryIntentServices != null && queryIntentServices.size() > 0) {
                for (ResolveInfo resolveInfo : queryIntentServices) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    if (activityInfo != null) {
                        // Receivers with no stub mapping are skipped; for the others, the plugin
                        // package is scanned before the stub intent is built.
                        ActivityInfo resolveStubInfo = ServiceManagerHelper.resolveStubInfo(activityInfo);
                        if (resolveStubInfo != null) {
                            PluginPackageManagerFacade.scanPluginPackage(activityInfo.packageName);
                            Intent intent2 = new Intent();
                            intent2.setClassName(resolveStubInfo.packageName, resolveStubInfo.name);
                            intent2.setFlags(intent.getFlags());
                            // When the target and stub share a class name, the stub intent carries
                            // only the flags and none of the target extras.
                            if (!TextUtils.equals(activityInfo.name, resolveStubInfo.name)) {
                                intent.putExtra("target_activityinfo", activityInfo);
                                intent.putExtra("stub_activityinfo", resolveStubInfo);
                                intent2.putExtra("target_intent", intent);
                                intent2.putExtra("target_activityinfo", activityInfo);
                                intent2.putExtra("stub_activityinfo", resolveStubInfo);
                            }
                            // The stub intent is limited to the host package and sent from the
                            // host app context.
                            intent2.setPackage(PluginApplication.getAppContext().getPackageName());
                            PluginApplication.getAppContext().sendBroadcast(intent2);
                        }
                    }
                }
            }
        }
    }
}
