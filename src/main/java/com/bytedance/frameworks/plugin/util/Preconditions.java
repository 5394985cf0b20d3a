/*
 * Throws IllegalArgumentException with the given message when a condition is false or an object is
 * null; all three checks use this same exception type. checkNotNull returns its argument, so it
 * can be used inline.
 */
package com.bytedance.frameworks.plugin.util;

public final class Preconditions {
    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
        return object;
    }
}
