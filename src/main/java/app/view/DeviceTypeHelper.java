/*
 * Reads build constants to tell whether the device name contains delta and whether the brand
 * equals one fixed string.
 */
package app.view;

import android.os.Build;

public class DeviceTypeHelper {
    public static boolean isDeltaDevice() {
        return Build.DEVICE.toLowerCase().contains("delta");
    }

    public static boolean isSmartisanBrand() {
        return "SMARTISAN".equals(getDeviceBrand());
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
