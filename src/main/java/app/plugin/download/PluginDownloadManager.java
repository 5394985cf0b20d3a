/*
 * Plugin downloader that serves as its own download callback and as its own handler for
 * main-looper messages. Before a fetch, isAlreadyDownloaded consults PluginDownloadHelper and the
 * MD5 of any existing file. After a fetch, onDownloadSuccess checks the MD5 again. It then either
 * applies the file at once, or posts it to the main looper, where handleMsg installs it and
 * deletes it on another thread. A handler exists only when a non-null context was given.
 */
package app.plugin.download;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.handler.CallbackHandler;

import java.io.File;

public class PluginDownloadManager extends AbstractDownloader implements AbstractDownloader.DownloadCallback,
        CallbackHandler.IHandler {

    private Context context2;
    private static Object LOCK = new Object();
    private CallbackHandler handler;

    private PluginDownloadManager(Context context) {
        super(context);
        this.context2 = context;
        if (context2 != null) {
            handler = new CallbackHandler(Looper.getMainLooper(), this);
        }
    }

    /**
     * Returns a new instance on every call.
     */
    public static PluginDownloadManager create(Context context) {
        PluginDownloadManager manager;
        manager = new PluginDownloadManager(context);
        return manager;
    }

    @Override
    protected AbstractDownloader.DownloadCallback getDownloadCallBack() {
        return this;
    }

    @Override
    public void onDownloadFailed(DownloadTask task) {
        // Removes any leftover file so that a later attempt starts from nothing. Tasks without a
        // location are ignored.
        if (task == null || StringUtils.isEmpty(task.fileDir) || StringUtils.isEmpty(task.fileName)) {
            return;
        }
        try {
            File file = new File(task.fileDir, task.fileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isAlreadyDownloaded(DownloadTask task) {
        // A task missing its directory, name or md5 counts as downloaded, so download skips it
        // without fetching or calling back. A task built without setMd5 is therefore never fetched
        // here.
        if (task == null || task.fileDir == null || task.fileName == null || task.md5 == null) {
            return true;
        }
        try {
            // hasFile is asked only when there is a context; isAlreadyPatched below is asked
            // either way.
            if (context2 != null) {
                PluginDownloadHelper pluginDownloadHelper = PluginDownloadHelper.getInstance(context2);
                boolean hasFile = pluginDownloadHelper.hasFile(task.fileName);
                if (hasFile) {
                    return true;
                }
            }
            PluginDownloadHelper pluginDownloadHelper = PluginDownloadHelper.getInstance(context2);
            boolean isAlreadyPatched = pluginDownloadHelper.isAlreadyPatched(task.fileName, task.priority);
            if (isAlreadyPatched) {
                return true;
            }
            File file = new File(task.fileDir, task.fileName);
            // An existing file with a different MD5 is deleted so the fetch starts from nothing.
            if (file.exists()) {
                if (DigestUtils.md5Hex(file).equalsIgnoreCase(task.md5)) {
                    return true;
                } else {
                    file.delete();
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on an exception or when no file exists; both lead to a fetch.
        return false;
    }

    @Override
    public void onDownloadSuccess(DownloadTask task) {
        if (task == null || StringUtils.isEmpty(task.fileDir) || StringUtils.isEmpty(task.fileName)) {
            return;
        }
        try {
            File file = new File(task.fileDir, task.fileName);
            if (file.exists() && DigestUtils.md5Hex(file).equalsIgnoreCase(task.md5)) {
                PluginDownloadHelper pluginDownloadHelper = PluginDownloadHelper.getInstance(context2);
                boolean needCheckSignForPlugin = pluginDownloadHelper.needCheckSignForPlugin(task.fileName, task
                        .priority);
                // When a signature check is needed, the file is applied and deleted right here on
                // the download thread.
                if (needCheckSignForPlugin) {
                    PluginDownloadHelper pluginDownloadHelper1 = PluginDownloadHelper.getInstance(context2);
                    pluginDownloadHelper1.applyFile(file);
                    file.delete();
                } else if (!TextUtils.isEmpty(file.getAbsolutePath()) && handler != null) {
                    // Without a handler, the verified file is neither installed nor deleted. what
                    // = 1 is the only case that handleMsg acts on.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = file;
                    handler.sendMessage(msg);
                }
            } else {
                file.delete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 1:
                Object obj = msg.obj;
                if (obj instanceof File) {
                    try {
                        File file = (File) obj;
                        if (file != null && file.exists() && !TextUtils.isEmpty(file.getAbsolutePath())) {
                            PluginDownloadHelper pluginDownloadHelper = PluginDownloadHelper.getInstance(context2);
                            pluginDownloadHelper.installPlugin(file.getAbsolutePath());
                        }
                        // The delete runs after installPlugin returns, or without it if the file
                        // is gone. The catch deletes the file the same way if anything threw.
                        Thread t = new Thread(new FileDeleteTask(this, file));
                        t.start();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        new Thread(new FileDeleteTask(this, (File) obj)).start();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void startDownload(DownloadTask task) {
        super.startDownload(task);
    }
}
