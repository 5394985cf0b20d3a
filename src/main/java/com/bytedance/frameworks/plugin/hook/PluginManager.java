/*
 * Lazily created singleton that installs three hooks in a fixed order and keeps each one in a list
 * after its install call returns.
 */
package com.bytedance.frameworks.plugin.hook;

import java.util.ArrayList;

public final class PluginManager {
    private ArrayList<HookBase> hooks = new ArrayList<>(2);
    private static volatile PluginManager instance;

    private PluginManager() {
    }

    private void addHook(HookBase hook) {
        // Install runs before the hook is stored, so a hook whose install throws is never added
        // and the rest of installAll does not run.
        hook.install();
        synchronized (this.hooks) {
            this.hooks.add(hook);
        }
    }

    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }

        return instance;
    }

    public void installAll() {
        this.addHook(new ServiceHookHandler());
        this.addHook(new ProxyHook());
        this.addHook(new CoreInitHook());
    }
}
