package com.ss.android.deviceregister;

import java.util.UUID;

/**
 * Holds the device id ("did") that device registration gives this install. No register server is
 * reached here, so the id is made on the first call and kept for the process.
 */
public class DeviceIdHolder {
    private static String deviceId;

    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }
}
