/*
 * Reads largestNominalAppWidth for the external display by creating a hidden DisplayInfo object,
 * filling it through the display's getDisplayInfo method and reading its public field.
 */
package compat;

import android.content.Context;
import android.view.Display;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Helper class for android.view.DisplayInfo。
 */
public class DisplayInfoHelper {

    public static int getLargestNominalAppWidth(Context context) {
        int largestNominalAppWidthHeight = 0;
        try {
            Class displayInfoClass = Class.forName("android.view.DisplayInfo");
            Object displayInfo = displayInfoClass.newInstance();

            Display display = ExtDisplayHelper.getExtDisplay(context);
            // If getExtDisplay returns null, this call throws and the catch returns 0; any other
            // reflection failure also yields 0, the same result as a missing display.
            Method method = display.getClass().getMethod("getDisplayInfo", displayInfoClass);
            method.invoke(display, displayInfo);

            Field field = displayInfoClass.getField("largestNominalAppWidth");
            largestNominalAppWidthHeight = field.getInt(displayInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return largestNominalAppWidthHeight;
    }
}
