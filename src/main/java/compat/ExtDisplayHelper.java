/*
 * Calls two static methods of android.app.SmtPCUtils by reflection, loading the class anew on each
 * call.
 */
package compat;

import android.content.Context;
import android.view.Display;

import java.lang.reflect.Method;

/**
 * Helper class for android.app.SmtPCUtils。
 */
public class ExtDisplayHelper {

    public static Display getExtDisplay(Context context) {
        Display display = null;
        try {
            Class clazz = Class.forName("android.app.SmtPCUtils");
            Method method = clazz.getMethod("getExtDisplay", Context.class);

            // Any failure, such as the class being absent on this build, is swallowed and leaves
            // null.
            display = (Display)method.invoke(null, context);
        } catch (Exception e) {
        }

        return display;
    }

    public static boolean isValidExtDisplayId(Context context) {
        boolean isValid = false;
        try {
            Class clazz = Class.forName("android.app.SmtPCUtils");
            Method method = clazz.getMethod("isValidExtDisplayId", Context.class);

            // Unboxing a null result throws inside the try, so that case and every reflection
            // failure give false.
            isValid = (Boolean)method.invoke(null, context);
        } catch (Exception e) {
        }

        return isValid;
    }
}
