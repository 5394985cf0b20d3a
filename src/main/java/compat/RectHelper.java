/*
 * Scales a Rect in place by calling its scale(float) method through reflection; any failure leaves
 * the Rect unchanged without notice.
 */
package compat;

import android.graphics.Rect;

import java.lang.reflect.Method;

/**
 * Helper class for android.graphics.Rect。
 */
public class RectHelper {
    
    public static void scaleRect(Rect r, float value) {
        try {
            Class clazz = r.getClass();
            Method mtd = clazz.getMethod("scale", Float.TYPE);
            mtd.invoke(r, value);
        } catch (Exception e) {
        }
    }
}
