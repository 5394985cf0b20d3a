// Stand-in for an app framework's list of devices with a light status bar (not served): no such device here.
package app.ui.common.device;

public class LightBarDevices {
    public static boolean isLightBarDevice() {
        return false;
    }
}
