/*
 * Runnable that, when run, calls the provider's installLocalPlugin with the held attribute and
 * false; any exception reaches whoever runs it.
 */
package com.bytedance.frameworks.plugin.pm;

import com.bytedance.frameworks.plugin.dependency.PluginAttribute;

class AttributeSyncTask implements Runnable {
    final PluginAttribute attribute;
    final PluginPackageManagerProvider provider;

    AttributeSyncTask(PluginPackageManagerProvider provider, PluginAttribute pluginAttribute) {
        this.provider = provider;
        this.attribute = pluginAttribute;
    }

    @Override
    public void run() {
        this.provider.installLocalPlugin(this.attribute, false);
    }
}
