/*
 * Hooks the mount service so that mkdirs calls carry the host package name. install() replaces the
 * cached mount binder with a proxy through LocalHookProxy. It then makes the IMountService
 * interface from Stub.asInterface this handler's target, swallowing reflection failures.
 */
package com.bytedance.frameworks.plugin.proxy;

import android.os.IBinder;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.compat.ReflectUtils;

import java.lang.reflect.Method;

public class MountServiceHook extends BaseHookHandler {

    // Replaces the package name argument with the host package
    static final class StoragePackageHandler extends MethodHook {
        StoragePackageHandler() {
        }

        @Override
        public Object invokeHook(Object obj, Method method, Object[] objArr) {
            // A String first argument that differs from the host package, such as a plugin's
            // package, is overwritten in the argument array before the call is forwarded.
            if (objArr != null && objArr.length > 0 && (objArr[0] instanceof String) && !TextUtils.equals((String) objArr[0], PluginApplication.getAppContext().getPackageName())) {
                objArr[0] = PluginApplication.getAppContext().getPackageName();
            }
            return super.invokeHook(obj, method, objArr);
        }
    }

    static {
        hooks.put("mkdirs", new StoragePackageHandler());
    }

    @Override
    public void install() {
        LocalHookProxy localHookProxy = new LocalHookProxy("mount", this);
        localHookProxy.install();
        try {
            setTarget(ReflectUtils.getMethod(Class.forName("android.os.storage.IMountService$Stub"), "asInterface", new Class[]{IBinder.class}).invoke(null, localHookProxy.getTarget()));
        } catch (Exception unused) {
        }
    }
}
