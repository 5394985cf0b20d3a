// Stand-in for the plugin framework's ReflectFields (not served by Maven Central): reads and writes an object's fields.
package com.bytedance.frameworks.plugin.reflect;

import static com.bytedance.frameworks.plugin.compat.ReflectFields.getField;

public class ReflectFields {
    public static Object readField(Object target, String name) throws IllegalAccessException {
        return getField(target.getClass(), name).get(target);
    }

    public static void writeField(Object target, String name, Object value) throws IllegalAccessException {
        getField(target.getClass(), name).set(target, value);
    }
}
