/*
 * Gets a view's on-screen position through the mitara.api.ViewSmt singleton, found by reflection.
 */
package compat;

import android.view.View;

import java.lang.reflect.Method;

/**
 * Helper class for mitara.api.ViewSmt。
 */
public class ViewSmtHelper {
    public static int[] getRealLocationOnScreen(View view) {
        // Starts as {0, 0}, which is returned when any step fails; a successful call returns the
        // array the singleton gives back.
        int[] location = new int[2];
        try {
            Class clazz = Class.forName("mitara.api.ViewSmt");
            Method mtdGetInstance = clazz.getMethod("getInstance");
            Object instance = mtdGetInstance.invoke(null);

            Method mtd = clazz.getMethod("getRealLocationOnScreen", new Class[] {View.class});
            location = (int[])mtd.invoke(instance, view);
        } catch (Exception e) {
        }

        return location;
    }

}
