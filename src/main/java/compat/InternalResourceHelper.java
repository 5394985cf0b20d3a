/*
 * Resolves framework-internal resource ids by name through reflection.
 */
package compat;

import java.lang.reflect.Field;

/**
 * Helper class for internal framework system ids
 */
public class InternalResourceHelper {

    public static int getInternalResourceId(String type, String name) {
        try {
            // Builds the nested class name, so type dimen gives com.android.internal.R$dimen; 0 is
            // returned on any failure.
            Class<?> clazz = Class.forName("com.android.internal.R$" + type);
            Field field = clazz.getField(name);
            return field.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
