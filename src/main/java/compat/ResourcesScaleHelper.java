/*
 * Reads the application scale from the Resources compatibility info through reflection.
 */
package compat;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Helper class for android.content.res.Resources。
 */
public class ResourcesScaleHelper {

    public static float getApplicationScale(Context ctx) {
        // 1.0 is returned when any step fails, including a null compatibility object that makes
        // getClass throw, so callers always get a usable factor.
        float scale = 1.0f;
        try {
            Resources res = ctx.getResources();
            Method method = res.getClass().getMethod("getCompatibilityInfo");
            Object compatObj = method.invoke(res);
            Field field = compatObj.getClass().getField("applicationScale");
            scale = field.getFloat(compatObj);
        } catch (Exception e) {
        }

        return scale;
    }
}
