/*
 * Downloads one file per task on a background thread and reports the outcome to a callback that
 * the subclass supplies. startDownload records the task and starts a DownloadRunnable, whose
 * thread calls download. download skips tasks that are already queued, already present per
 * isAlreadyDownloaded, incomplete, or waiting for Wi-Fi. It then fetches the file through
 * PluginConfigRequester, checks its MD5 and calls onDownloadSuccess or onDownloadFailed. The
 * static lock and queue are shared by every instance, so one task object is never fetched by two
 * threads at once.
 */
package app.plugin.download;

import android.content.Context;

import app.plugin.update.PluginConfigRequester;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

public abstract class AbstractDownloader {
    private Context context;
    private static Object lock = new Object();
    /**
     * Created lazily by the first download call. DownloadTask does not override equals, so
     * contains and remove match only the same task object, not one with equal fields.
     */
    private static Queue<DownloadTask> pendingTasks;
    private DownloadTask currentTask;

    public interface DownloadCallback {
        void onDownloadSuccess(DownloadTask task);

        void onDownloadFailed(DownloadTask task);
    }

    protected abstract boolean isAlreadyDownloaded(DownloadTask task);

    protected abstract DownloadCallback getDownloadCallBack();

    public AbstractDownloader(Context context) {
        this.context = context;
    }

    final void download(DownloadTask task) {
        // This return and every early return down to the queue insertion exit without calling
        // either callback and without clearing currentTask.
        if (task == null) {
            return;
        }
        synchronized (lock) {
            if (pendingTasks == null) {
                pendingTasks = new LinkedList<>();
            }
            if (pendingTasks.contains(task)) {
                return;
            }
        }

        if (isAlreadyDownloaded(task)) {
            return;
        }

        if (StringUtils.isEmpty(task.url) || StringUtils.isEmpty(task.fileName) || StringUtils.isEmpty(task.fileDir) || task.maxSize <= 0) {
            return;
        }

        boolean useWifi = NetworkUtils.isWifi(context.getApplicationContext());

        if (task.requireWifi && !useWifi) {
            return;
        }

        boolean success = false;
        // The lock was released after the first check, so this second check is needed. Checking
        // and adding under one lock keeps the task from being queued twice.
        synchronized (lock) {
            if (pendingTasks.contains(task)) {
                return;
            }
            pendingTasks.add(task);
        }
        try {
            // maxSize goes in the first argument position. A false return or any thrown error
            // leaves success false.
            boolean downloaded = PluginConfigRequester.getInstance()
                    .postMultipart(task.maxSize, task.url, task.fileDir, null, task.fileName, null
                            , null, null, null, null, null);
            // With an md5 set, a mismatching file is deleted and counts as a failure. Without one,
            // the transfer result alone decides.
            if (!StringUtils.isEmpty(task.md5)) {
                File file = new File(task.fileDir, task.fileName);
                if (!DigestUtils.md5Hex(file).equalsIgnoreCase(task.md5)) {
                    file.delete();
                } else {
                    success = downloaded;
                }
            } else {
                success = downloaded;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The task leaves the queue whether the transfer succeeded, failed or threw, so the same
        // object can be submitted again.
        synchronized (lock) {
            pendingTasks.remove(task);
        }
        DownloadCallback callback = getDownloadCallBack();
        if (callback != null) {
            if (success) {
                callback.onDownloadSuccess(task);
            } else {
                callback.onDownloadFailed(task);
            }
        }
        currentTask = null;
    }

    public void startDownload(DownloadTask task) {
        if (task == null) {
            return;
        }
        currentTask = task;
        new DownloadRunnable(this, "ttdownloader", task).start();
    }
}
