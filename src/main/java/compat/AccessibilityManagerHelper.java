/*
 * Fetches the AccessibilityManager through its static getInstance(Context) method by reflection.
 */
package compat;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.lang.reflect.Method;

/**
 * Helper class for android.view.accessibility.AccessibilityManager
 */
public class AccessibilityManagerHelper {

    public static AccessibilityManager getAccessibilityManager(Context context) {
        try {
            Method m = AccessibilityManager.class.getMethod("getInstance", Context.class);
            // Static method, so the receiver is null; any lookup, access or cast failure returns
            // null, which callers must handle.
            Object mInstance = m.invoke(null, new Object[]{context});
            return (AccessibilityManager) mInstance;
        } catch (Exception e) {
            return null;
        }
    }
}
