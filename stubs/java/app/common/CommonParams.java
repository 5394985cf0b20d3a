// Stand-in for a network library's common request parameters (not served): the device id this install registered.
package app.common;

import com.ss.android.deviceregister.DeviceIdHolder;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    public static Map<String, String> getQueryParamsMap() {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", DeviceIdHolder.getDeviceId());
        return params;
    }
}
