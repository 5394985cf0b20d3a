/*
 * Wraps a raw service binder so that its queryLocalInterface calls return a proxy of another
 * handler's interface target. install() passes this object to ServiceCacheHook, which makes the
 * cached binder this object's target and caches a proxy over it.
 */
package com.bytedance.frameworks.plugin.proxy;

import com.bytedance.frameworks.plugin.hook.ServiceCacheHook;

import java.lang.reflect.Method;

public class LocalHookProxy extends BaseHookHandler {
    private String serviceName;

    static class LocalInterfaceHandler extends MethodHook {
        private BaseHookHandler hook;

        public LocalInterfaceHandler(BaseHookHandler baseHookHandler) {
            this.hook = baseHookHandler;
        }

        @Override
        public Object invokeHook(Object obj, Method method, Object[] objArr) {
            return super.invokeHook(obj, method, objArr);
        }

        // Returns a proxy of the hooked interface instead of the local one
        @Override
        public Object invokeHookWithResult(Object obj, Method method, Object[] objArr, Object obj2) {
            // The real result is dropped, and a new proxy is built on each call from the handler's
            // current target, which MountServiceHook and JobSchedulerHook set right after
            // install().
            return ProxyFactory.newProxy(this.hook.getTarget(), this.hook);
        }
    }

    public LocalHookProxy(String str, BaseHookHandler baseHookHandler) {
        this.serviceName = str;
        this.instanceHooks.put("queryLocalInterface", new LocalInterfaceHandler(baseHookHandler));
    }

    @Override
    public void install() {
        new ServiceCacheHook(this.serviceName, this).install();
    }
}
