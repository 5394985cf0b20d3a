// Stand-in for the plugin framework's shortcut proxy stub activity (not served by Maven Central); the code uses only its class name.
package com.bytedance.frameworks.plugin.stub;

import android.app.Activity;

public class ShortcutProxyActivity extends Activity {
}
