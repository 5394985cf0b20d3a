// Stand-in for a permission library's helper (not served by Maven Central): only its host marker is used.
package com.ss.android.common.app.permission;

public class PermissionHelper {
    public interface Host {
    }
}
