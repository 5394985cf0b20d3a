/*
 * Installs a proxy in place of a system service binder: it fetches the named binder from
 * android.os.ServiceManager by reflection, gives it to the handler as its target, and stores a
 * proxy over it in ServiceManager's sCache map under the same name, so later cache lookups return
 * the proxy.
 */
package com.bytedance.frameworks.plugin.hook;

import com.bytedance.frameworks.plugin.compat.ReflectFields;
import com.bytedance.frameworks.plugin.compat.ReflectUtils;
import com.bytedance.frameworks.plugin.proxy.BaseHookHandler;
import com.bytedance.frameworks.plugin.proxy.ProxyFactory;

import java.util.Map;

/**
 * Replaces the binder cached in ServiceManager.sCache for a service with a proxy.
 */
public class ServiceCacheHook extends HookBase {
    private String serviceName2;
    private BaseHookHandler hook;

    public ServiceCacheHook(String str, BaseHookHandler baseHookHandler) {
        this.serviceName2 = str;
        this.hook = baseHookHandler;
    }

    @Override
    public void install() {
        try {
            Class cls = Class.forName("android.os.ServiceManager");
            // If getService returns null, or sCache is missing or not a Map, nothing changes, and
            // any reflection failure is swallowed.
            Object invokeMethod = ReflectUtils.invokeMethod(cls, "getService", new Object[]{this.serviceName2});
            if (invokeMethod != null) {
                Object field = ReflectFields.getField(cls, "sCache");
                if (field != null && (field instanceof Map)) {
                    Map map = (Map) field;
                    this.hook.setTarget(invokeMethod);
                    map.put(this.serviceName2, ProxyFactory.newProxy(invokeMethod, this.hook));
                }
            }
        } catch (Exception unused) {
        }
    }
}
