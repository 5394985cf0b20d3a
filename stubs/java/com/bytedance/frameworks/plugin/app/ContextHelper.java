// Stand-in for the plugin framework's ContextHelper (not served by Maven Central): a plugin's base context takes the host's package name.
package com.bytedance.frameworks.plugin.app;

import android.content.Context;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.reflect.ReflectFields;

public class ContextHelper {
    public static void patchBaseContext(Context base) {
        String hostPackage = PluginApplication.getAppContext().getPackageName();
        try {
            ReflectFields.writeField(base, "mBasePackageName", hostPackage);
            ReflectFields.writeField(base, "mOpPackageName", hostPackage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
