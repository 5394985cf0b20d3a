// Stand-in for the plugin framework's host Application (not served by Maven Central): keeps the app context.
package com.bytedance.frameworks.plugin;

import android.app.Application;
import android.content.Context;

public class PluginApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = this;
    }
}
