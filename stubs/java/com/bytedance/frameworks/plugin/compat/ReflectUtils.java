// Stand-in for the plugin framework's compat ReflectUtils (not served by Maven Central).
package com.bytedance.frameworks.plugin.compat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    // An accessible method declared on the class or a superclass; null if there is none.
    public static Method findMethod(Class<?> cls, String name, Class<?>... types) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // try the superclass
            }
        }
        return null;
    }

    public static Method getMethod(Class<?> cls, String name, Class<?>... types) {
        return findMethod(cls, name, types);
    }

    // Calls a static method whose parameter types are the classes of the arguments.
    public static Object invokeMethod(Class<?> cls, String name, Object[] args) throws IllegalAccessException, InvocationTargetException {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i].getClass();
        }
        return findMethod(cls, name, types).invoke(null, args);
    }
}
