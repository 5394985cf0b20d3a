// Stand-in for the plugin framework's method hook base (not served): a hook runs before a proxied call (a non-null
// result skips the call) and after it (its result replaces the call's).
package com.bytedance.frameworks.plugin.proxy;

import java.lang.reflect.Method;

public class MethodHook {
    public Object invokeHook(Object proxy, Method method, Object[] args) {
        return null;
    }

    public Object invokeHookWithResult(Object proxy, Method method, Object[] args, Object result) {
        return result;
    }
}
