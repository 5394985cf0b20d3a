/*
 * Runnable that deletes the named plugin's downloaded files through PluginUtils.deletePluginFiles
 * on whichever thread runs it.
 */
package app.plugin.update;

class PluginCleanupTask implements Runnable {
    final PluginMonitor owner;
    final String pluginName;

    PluginCleanupTask(PluginMonitor owner, String pluginName) {
        this.owner = owner;
        this.pluginName = pluginName;
    }

    @Override
    public void run() {
        PluginUtils.deletePluginFiles(pluginName);
    }
}
