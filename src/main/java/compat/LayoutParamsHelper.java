/*
 * Looks up a WindowManager.LayoutParams int constant by its field name through reflection.
 */
package compat;

import java.lang.reflect.Field;

/**
 * 获取 WindowManager.LayoutParams 的flag
 */
public class LayoutParamsHelper {

	/**
	 * @param flagName 属性名,返回相应的flag
	 */
    public static int getLayoutParamsFlag(String flagName) {
        try {
            Class<?> classOfLayoutParams = Class.forName("android.view.WindowManager$LayoutParams");
            Field DATE_TIME_FIELD =  classOfLayoutParams.getField(flagName);
            return DATE_TIME_FIELD.getInt(null);
        } catch (Exception e) {
            // nothing happen
        }
        // Integer.MIN_VALUE marks a missing or unreadable field; WindowPrivateFlagHelper checks
        // for it before adding the flag.
        return Integer.MIN_VALUE;
    }

}
