/*
 * Hook that installs PluginClassLoader; PluginManager.installAll runs it last of its three hooks.
 */
package com.bytedance.frameworks.plugin.hook;

import com.bytedance.frameworks.plugin.core.PluginClassLoader;

public class CoreInitHook extends HookBase {
    public CoreInitHook() {
    }

    @Override
    public void install() {
        PluginClassLoader.install();
    }
}
