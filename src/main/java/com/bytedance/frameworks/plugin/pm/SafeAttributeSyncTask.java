/*
 * Runnable that calls the provider's installLocalPlugin with the held attribute and false,
 * catching any Exception and printing its stack trace; Errors still reach the running thread.
 */
package com.bytedance.frameworks.plugin.pm;

import com.bytedance.frameworks.plugin.dependency.PluginAttribute;

class SafeAttributeSyncTask implements Runnable {
    final PluginAttribute attribute;
    final PluginPackageManagerProvider provider;

    SafeAttributeSyncTask(PluginPackageManagerProvider provider, PluginAttribute pluginAttribute) {
        this.provider = provider;
        this.attribute = pluginAttribute;
    }

    @Override
    public void run() {
        try {
            this.provider.installLocalPlugin(this.attribute, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
