// Stand-in for the plugin framework's CompatibilityHelper (not served by Maven Central): the framework's default CompatibilityInfo.
package com.bytedance.frameworks.plugin.app;

public class CompatibilityHelper {
    public static Object getDefaultCompatibilityInfo() {
        try {
            return Class.forName("android.content.res.CompatibilityInfo").getField("DEFAULT_COMPATIBILITY_INFO").get(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
