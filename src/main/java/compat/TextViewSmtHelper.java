/*
 * Sets a maximum text size on a TextView through the mitara.api.TextViewSmt singleton, found by
 * reflection.
 */
package compat;

import android.widget.TextView;

import java.lang.reflect.Method;

/**
 * Helper class for mitara.api.TextViewSmt。
 */
public class TextViewSmtHelper {
    public static void setMaxTextSize(TextView view, float maxSize) {
        try {
            Class clazz = Class.forName("mitara.api.TextViewSmt");
            Method mtdGetInstance = clazz.getMethod("getInstance");
            Object instance = mtdGetInstance.invoke(null);

            Method mtd = clazz.getMethod("setMaxTextSize", new Class[] {TextView.class, Float.TYPE});
            // The float is boxed for invoke; any failure silently leaves the TextView as it was.
            mtd.invoke(instance, view, maxSize);
        } catch (Exception e) {
        }
    }

}
