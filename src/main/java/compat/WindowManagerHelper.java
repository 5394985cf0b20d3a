/*
 * Asks the mitara.api.WindowManagerSmt singleton, found by reflection, whether a window manager is
 * in thumb mode.
 */
package compat;

import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * WindowManagerHelper
 * android.view.WindowManager.
 */

public class WindowManagerHelper {

    public static boolean isWindowInThumbMode(WindowManager wm){
        boolean isThumbMode = false;
        try {
            Class clazz = Class.forName("mitara.api.WindowManagerSmt");
            Method mtdGetInstance = clazz.getMethod("getInstance");
            Object instance = mtdGetInstance.invoke(null);

            // The method is looked up by the exact name isWindowInthumbMode; a missing method or
            // class, or a null result, gives false.
            Method mtd = clazz.getMethod("isWindowInthumbMode",
                    new Class[] {WindowManager.class});
            isThumbMode = (Boolean) mtd.invoke(instance, wm);
        } catch (Exception e) {
        }
        return isThumbMode;
    }

}
