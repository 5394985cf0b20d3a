// Stand-in for the plugin framework's ReflectUtils (not served by Maven Central): calls methods by name and argument count.
package com.bytedance.frameworks.plugin.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    public static Method findMethod(Class<?> cls, String name, Class<?>... types) {
        return com.bytedance.frameworks.plugin.compat.ReflectUtils.findMethod(cls, name, types);
    }

    public static Object invoke(Object target, String name, Object... args) throws IllegalAccessException, InvocationTargetException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                }
            }
        }
        throw new IllegalArgumentException("no method " + name + " in " + target.getClass());
    }

    public static Object invokeMethod(Object target, String name, Object... args) throws IllegalAccessException, InvocationTargetException {
        return invoke(target, name, args);
    }
}
