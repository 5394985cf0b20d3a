// Stand-in for a permission library's callbacks (not served by Maven Central): only its listener marker is used.
package com.ss.android.common.app.permission;

public class PermissionCallbacks {
    public interface Listener {
    }
}
