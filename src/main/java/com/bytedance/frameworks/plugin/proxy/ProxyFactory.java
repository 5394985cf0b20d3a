/*
 * Builds a java.lang.reflect.Proxy that implements every interface of a target's class, its
 * superclasses and their superinterfaces, sending each call to the given handler. newProxy gathers
 * the interfaces through getAllInterfaces and collectInterfaces, then defines the proxy in the
 * target's own class loader.
 */
package com.bytedance.frameworks.plugin.proxy;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class ProxyFactory {
    /**
     * Use the classloader of target to create an Proxy instance which implement target's all interface.
     *
     * @param handler the Invocation handler with an target to redirect the invoke function.
     */
    public static Object newProxy(Object target, InvocationHandler handler) {
        List<Class<?>> interfaces = getAllInterfaces(target.getClass());
        Class<?>[] proxyInterfaces = null;
        if (interfaces != null && interfaces.size() > 0) {
            proxyInterfaces = new Class<?>[interfaces.size()];
            interfaces.toArray(proxyInterfaces);
        } else {
            // A class with no interfaces yields an empty array, giving a proxy that implements
            // none.
            proxyInterfaces = new Class<?>[0];
        }

        return java.lang.reflect.Proxy.newProxyInstance(target.getClass().getClassLoader(),
                proxyInterfaces, handler);
    }

    /**
     * get all interface from target.class
     */
    private static List<Class<?>> getAllInterfaces(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        // The linked set keeps discovery order and drops interfaces reached by more than one path.
        final LinkedHashSet<Class<?>> interfacesFound = new LinkedHashSet<Class<?>>();
        collectInterfaces(cls, interfacesFound);
        return new ArrayList<Class<?>>(interfacesFound);
    }

    private static void collectInterfaces(Class<?> cls, HashSet<Class<?>> context) {
        while (cls != null) {
            final Class<?> counterparts[] = cls.getInterfaces();
            for (Class<?> iface : counterparts) {
                // add returns false for an interface already seen, which stops the recursion from
                // revisiting shared superinterfaces.
                if (context.add(iface)) {
                    collectInterfaces(iface, context);
                }
            }
            // Moves up the hierarchy until getSuperclass returns null, as it does for Object and
            // for interfaces.
            cls = cls.getSuperclass();
        }
    }
}
