/*
 * Calls PopupWindow.setClipToScreenEnabled(boolean) by reflection.
 */
package compat;

import android.widget.PopupWindow;

import java.lang.reflect.Method;

/**
 * Helper class for android.widget.PopupWindow。
 */
public class PopupWindowHelper {
    public static void setClipToScreenEnabled(PopupWindow popupWindow, boolean enabled) {
        try {
            Class cl = popupWindow.getClass();
            // getMethod finds only public methods, including inherited ones; when the method is
            // absent, the stack trace is printed and the popup stays unchanged.
            Method mtd = cl.getMethod("setClipToScreenEnabled", new Class[]{Boolean.TYPE});
            mtd.invoke(popupWindow, new Object[]{enabled});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
