// Stand-in for the plugin framework's proxy hook (not served): installs the system-service hooks of HookRegistry.
package com.bytedance.frameworks.plugin.hook;

import com.bytedance.frameworks.plugin.proxy.HookRegistry;

public class ProxyHook extends HookBase {
    @Override
    public void install() {
        HookRegistry.getInstance().registerHooks();
    }
}
