/*
 * Decides whether a server-sent report command should start a file upload and, if so, hands the
 * work to a background executor. report checks the command flags, network state and a per-type
 * throttle kept in a static map shared by all instances. It then marks that type as uploading
 * before queueing an UploadTask, which clears the flag when it finishes. Per-type options come
 * from the callback registered in CallbackRegistry.
 */
package app.upload.report;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import app.common.util.ContextUtils;
import app.net.http.NetworkUtils;
import app.task.executor.TaskExecutor;
import org.json.JSONObject;

public class FileReporter {
    private static final ConcurrentHashMap<String, UploadState> tasks = new ConcurrentHashMap();
    /**
     * Static, so each constructor given a non-null context replaces the context that every
     * instance uses for network checks.
     */
    private static Context appContext;

    public FileReporter(Context context) {
        if(context != null) {
            appContext = ContextUtils.getAppContext(context);
        }
    }

    /**
     * Returns the type's shared state, creating one with lastTime 0 on first use so the throttle
     * check passes at once; null for an empty type.
     */
    private UploadState getState(String type) {
        if(TextUtils.isEmpty(type)) {
            return null;
        } else {
            if(tasks.containsKey(type)) {
                return tasks.get(type);
            } else {
                UploadState state = new UploadState(type, 0L, false);
                tasks.put(type, state);
                return state;
            }
        }
    }

    public void report(final JSONObject reportData) {
        if(reportData != null && reportData.length() > 0) {
            int shouldUpload = reportData.optInt("should_upload_file", 0);
            if(shouldUpload == 0) {
                return;
            }

            final String type = reportData.optString("type", null);
            final long limitSize = reportData.optLong("limit_file_size", getLimitFileSize());
            boolean wifiOnly = reportData.optBoolean("wifi_only", true);
            // wifi_only may arrive as a boolean or a number: for {"wifi_only":0}, optBoolean falls
            // back to true but optInt gives 0, so either false or 0 turns the Wi-Fi requirement
            // off.
            int wifiInt = reportData.optInt("wifi_only", 1);
            if(!wifiOnly || wifiInt == 0) {
                wifiOnly = false;
            }

            if(wifiOnly && !NetworkUtils.isWifi(appContext)) {
                return;
            }

            if(!NetworkUtils.isNetworkAvailable(appContext)) {
                return;
            }

            if(TextUtils.isEmpty(type)) {
                return;
            }

            final UploadState state = this.getState(type);
            if(state == null) {
                return;
            }

            final UploadOptions options = this.getOptions(type);
            long lastTime = state.lastTime;
            boolean hasTask = state.uploading;
            long now = System.currentTimeMillis();
            // At most one upload per 10 minutes while none is running, unless forced
            if((now - lastTime < 600000L || hasTask) && (options == null || !options.isForce())) {
                return;
            }

            // Set before queueing so a second report for the same type is rejected until the task
            // resets it.
            state.uploading = true;
            state.lastTime = now;
            TaskExecutor.getTTExecutor().execute(new UploadTask(this, type, limitSize, options, state));
        }

    }

    public UploadOptions getOptions(String type) {
        if(TextUtils.isEmpty(type)) {
            return null;
        } else {
            UploadCallback callback = CallbackRegistry.get(type);
            // Only callbacks that also implement UploadOptions supply options; any other callback
            // yields null.
            return callback != null && callback instanceof UploadOptions?(UploadOptions)callback:null;
        }
    }

    public static long getLimitFileSize() {
        return 61644800L;
    }

    public static String getUploadFileUrl() {
        return "https://upload.example/file_report/upload";
    }

    class UploadState {
        String type;
        public long lastTime;
        public boolean uploading;

        UploadState(String type, long lastTime, boolean uploading) {
            this.type = type;
            this.lastTime = lastTime;
            this.uploading = uploading;
        }
    }
}
