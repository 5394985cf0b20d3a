/*
 * Runnable that deletes one file and discards any error; PluginDownloadManager runs it on a new
 * thread.
 */
package app.plugin.download;

import java.io.File;

class FileDeleteTask implements Runnable {
    final PluginDownloadManager owner;
    final File file;

    FileDeleteTask(PluginDownloadManager owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            file.delete();
        } catch (Throwable e) {
        }
    }
}
