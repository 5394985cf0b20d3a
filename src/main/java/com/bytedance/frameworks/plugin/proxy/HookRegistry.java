/*
 * Holds one lazily created registry that installs the plugin's hooks and keeps each installed
 * handler in a list. getInstance uses double-checked locking on a volatile field so concurrent
 * first calls create a single instance; registerHooks then installs each handler in turn.
 */
package com.bytedance.frameworks.plugin.proxy;

import android.os.Build;

import java.util.ArrayList;

public final class HookRegistry {
    private static volatile HookRegistry instance;
    private ArrayList<BaseHookHandler> handlers = new ArrayList<BaseHookHandler>();

    private HookRegistry() {}

    private void register(BaseHookHandler hook) {
        // install runs before the handler is added, so if install throws, the handler is left out
        // of the list.
        hook.install();
        synchronized (handlers) {
            handlers.add(hook);
        }
    }

    public static HookRegistry getInstance() {
        if (instance == null) {
            synchronized (HookRegistry.class) {
                if (instance == null) {
                    instance = new HookRegistry();
                }
            }
        }
        return instance;
    }

    public void registerHooks() {
        register(new ActivityHook());
        register(new ServiceHook());
        register(new ProviderHook());
        register(new ReceiverHook());
        register(new ClipboardHook());
        register(new MountServiceHook());
        // The job scheduler hook is registered only on Lollipop (API 21) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            register(new JobSchedulerHook());
        }
    }
}
