/*
 * Reads a static int effect id by field name from mitara.api.VibEffectSmt through reflection.
 */
package compat;

import java.lang.reflect.Field;

/**
 * Helper class for mitara.api.VibEffectSmt
 */
public class VibEffectHelper {

    public static int getVibEffectId(String fieldName) {
        // -1 is returned when the class or field is missing or unreadable.
        int id = -1;
        try {
            Class cl = Class.forName("mitara.api.VibEffectSmt");
            Field field = cl.getField(fieldName);
            field.setAccessible(true);
            id = field.getInt(null);
        } catch (Exception e) {
        }
        return id;
    }
}
