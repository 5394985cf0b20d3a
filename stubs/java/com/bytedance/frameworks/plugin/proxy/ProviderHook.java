// Stand-in for the plugin framework's hook of content provider calls (not served; part of the host program that redirects plugin
// components): this host loads no plugin code, so it hooks nothing.
package com.bytedance.frameworks.plugin.proxy;

public class ProviderHook extends BaseHookHandler {
    @Override
    public void install() {
    }
}
