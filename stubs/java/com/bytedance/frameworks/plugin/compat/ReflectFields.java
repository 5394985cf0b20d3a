// Stand-in for the plugin framework's compat ReflectFields (not served by Maven Central).
package com.bytedance.frameworks.plugin.compat;

import java.lang.reflect.Field;

public class ReflectFields {
    // An accessible field declared on the class or a superclass.
    public static Field getField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // try the superclass
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + cls);
    }

    public static void setField(Object target, String name, Object value) throws IllegalAccessException {
        getField(target.getClass(), name).set(target, value);
    }
}
