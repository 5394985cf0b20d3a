/*
 * Background task that holds one downloader and one task and, when run, calls the package-private
 * download on its own thread.
 */
package app.plugin.download;

import com.bytedance.common.utility.concurrent.BackgroundTask;

class DownloadRunnable extends BackgroundTask {
    final AbstractDownloader owner;
    final DownloadTask task;

    DownloadRunnable(AbstractDownloader ad, String name, DownloadTask task) {
        super(name);
        this.owner = ad;
        this.task = task;
    }

    @Override
    public void run() {
        owner.download(task);
    }
}
