// Stand-in for the plugin framework's res.PluginResources (not served by Maven Central): a plugin's Resources on the context's metrics and configuration.
package com.bytedance.frameworks.plugin.res;

import android.content.Context;
import android.content.res.Resources;

public class PluginResources {
    public static Resources wrap(Context context, Resources res) {
        if (res == null) {
            return null;
        }
        Resources host = context.getResources();
        return new Resources(res.getAssets(), host.getDisplayMetrics(), host.getConfiguration());
    }
}
