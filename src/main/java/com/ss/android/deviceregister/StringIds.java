/*
 * Android string resource identifiers used by device registration, kept as fixed integer
 * constants.
 */
package com.ss.android.deviceregister;

public final class StringIds {
    public static final int app_name = 2131689599;
    public static final int hours_ago = 2131689863;
    public static final int just_now = 2131689877;
    public static final int key_external_derectory_device_parameter = 2131689878;
    public static final int minutes_ago = 2131689915;
}
