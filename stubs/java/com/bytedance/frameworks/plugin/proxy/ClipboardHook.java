// Stand-in for the plugin framework's hook of the clipboard service (not served; part of the host program that redirects plugin
// components): this host loads no plugin code, so it hooks nothing.
package com.bytedance.frameworks.plugin.proxy;

public class ClipboardHook extends BaseHookHandler {
    @Override
    public void install() {
    }
}
