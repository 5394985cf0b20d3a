package compat;

import android.view.Window;

import java.lang.reflect.Method;

/**
 * WindowPrivateFlagHelper
 * window.java 获取 WindowManager.LayoutParams flag 值
 */

public class WindowPrivateFlagHelper {

    /**
     * 通过调用android.view.Window的addPrivateFlags(int flag)来添加一个flag
     * flag 值由 LayoutParamsHelper.getLayoutParamsFlag(String flagName) 获取
     * @param window
     * @param flagName WindowManager.LayoutParams 中flag常量的名字
     */
    public static void addPrivateFlagByName(Window window, String flagName) {
        // The method is looked up before the flag. If addPrivateFlags is missing, the flag name is
        // never resolved.
        try {
            Class<?> classOfWindow = Class.forName("android.view.Window");
            Method addPrivateFlagsMethod =  classOfWindow.getMethod(
                    "addPrivateFlags",
                    new Class[] {Integer.TYPE});

            int flag = LayoutParamsHelper.getLayoutParamsFlag(flagName);
            // Integer.MIN_VALUE is the sentinel for a flag name that could not be resolved, so
            // nothing is added in that case.
            if (flag != Integer.MIN_VALUE) {
                addPrivateFlagsMethod.invoke(window, flag);
            }
        } catch (Exception e) {
            // nothing happen
        }
    }

}
