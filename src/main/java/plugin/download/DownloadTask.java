/*
 * Downloads one request on an AsyncTask worker thread, resuming into a temp file named by the url
 * digest. doInBackground skips the request when an equal one is active, an interceptor aborts, or
 * Wi-Fi is required but absent. Otherwise it marks the request active in a static queue shared by
 * all tasks. fetchResponse asks for the bytes past the temp file's length, retrying timeouts.
 * saveResponse writes the file, checks its full length and renames it. Callbacks run on the worker
 * thread.
 */
package plugin.download;

import app.common.network.http.client.util.UserAgentUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import app.plugin.update.PluginConstants;
import app.plugin.update.PluginMonitor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Only params[0] is used. The result is -1 for an invalid request, 1 for a skipped one, and 0 once
 * a download was tried, whether it succeeded or not.
 */
public class DownloadTask extends AsyncTask<DownloadRequest, Integer, Integer> {
    private static final String TAG = "c";
    protected Context context;
    /**
     * Created per task, so the count starts at zero for each download; with DefaultRetryPolicy a
     * timed-out request is tried three times in all.
     */
    private RetryPolicy retryPolicy;

    /**
     * 增加下载队列，防止异步模式，同一请求多次下载同一个文件
     */

    private static Object lock = new Object();
    /**
     * Static and guarded by lock, so every task in the process shares it; compared through
     * DownloadRequest.equals, that is by url and directory.
     */
    private static Queue<DownloadRequest> activeRequests;
    /**
     * Filled once a request passes the interceptors and emptied of it only after a success, so
     * skipped and failed requests stay here.
     */
    private static Queue<DownloadRequest> pendingRequests;

    public DownloadTask(Context context) {
        this.context = context;
        this.retryPolicy = new DefaultRetryPolicy();
    }

    private Response fetchResponse(DownloadRequest request) throws IOException {
        while (true) {
            // Client and request are rebuilt on each pass, so a retry re-reads the temp file
            // length and resumes from it.
            OkHttpClient callClient = new OkHttpClient.Builder()
                    .connectTimeout(15000, TimeUnit.MILLISECONDS)
                    .readTimeout(15000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
            long loadBytesOffset = 0l;
            File f = getTempFile(request);
            if (f != null) {
                // 初始时为0
                loadBytesOffset = f.length();
            }
            // For example, a 4096-byte temp file gives "bytes=4096-".
            Request.Builder stringRequest = new Request.Builder().addHeader("Range", "bytes=" + loadBytesOffset + "-").url(request.getUrl());
            String userAgent = UserAgentUtils.getUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                stringRequest.header("User-Agent", userAgent + " okhttp/3.4.1.4");
            }
            okhttp3.Call call = callClient.newCall(stringRequest.build());
            Response response;
            try {
                response = call.execute();
            } catch (Exception e) {
                // 仅超时时按重试策略重试，重试用尽则返回 null
                if (!(e instanceof SocketTimeoutException) && !(e instanceof ConnectTimeoutException)) {
                    throw e;
                }
                response = null;
                try {
                    // If the policy allows it, the loop restarts; if it throws, control falls
                    // through and returns null, which saveResponse treats as failure.
                    retryPolicy.retry();
                    continue;
                } catch (RetryException e2) {
                }
            }
            return response;
        }
    }

    @Override
    protected Integer doInBackground(DownloadRequest... params) {
        if (params == null || params.length == 0 || params[0] == null) {
            return -1;
        }
        DownloadRequest request = params[0];
        if (TextUtils.isEmpty(request.getUrl()) || TextUtils.isEmpty(request.getDownloadDir())) {
            return -1;
        }
        synchronized (lock) {
            if (activeRequests == null) {
                activeRequests = new LinkedList<>();
            }
            // Early exit before the interceptors run; the check is repeated together with the add
            // below because the lock is released in between.
            if (activeRequests.contains(request)) {
                return 1;
            }
        }
        List<DownloadInterceptor> interceptorList = request.getInterceptors();
        // 过滤特殊需求
        if (interceptorList != null && interceptorList.size() > 0) {
            for (DownloadInterceptor interceptor : interceptorList) {
                // The first interceptor that aborts ends the task with 1, and no callback is made.
                if (interceptor.shouldAbort()) {
                    return 1;
                }
            }
        }
        synchronized (lock) {
            if (pendingRequests == null) {
                pendingRequests = new LinkedList<>();
            }
            if (!pendingRequests.contains(request)) {
                pendingRequests.add(request);
            }
        }

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        // A failure here leaves info null, which counts as not Wi-Fi, so a wifiOnly request is
        // then skipped.
        try {
            info = manager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isWifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        boolean wifiOnly = request.isWifiOnly();
        if (!isWifi && wifiOnly) {
            return 1;
        }

        boolean success = false;
        // Checking and adding in one synchronized block stops two tasks that both passed the first
        // check from writing the same temp file.
        synchronized (lock) {
            if (activeRequests.contains(request)) {
                return 1;
            }
            activeRequests.add(request);
        }

        DownloadCallback callback = request.getDownloadCallback();
        if (callback != null) {
            callback.onStart();
        }
        try {
            // Uses the same name that getTempFile builds. This must run before fetchResponse,
            // which creates the file, so that download_start is reported only when no partial file
            // exists.
            String fileTempName = com.bytedance.common.utility.DigestUtils.md5Hex(request.getUrl().getBytes()) + ".tmp";
            File f = new File(request.getDownloadDir(), fileTempName);
            if (!f.exists()) {
                // 尚无临时文件时上报下载开始
                reportStatus(request.getDownloadFilename(), "download_start");
            }
            Response response = fetchResponse(request);
            success = saveResponse(request, response, isWifi);
        } catch (Exception e) {
        }
        // An exception above leaves success false. The request leaves the active queue either way,
        // so a later task can try again and resume from the kept temp file.
        synchronized (lock) {
            activeRequests.remove(request);
        }
        if (success) {
            // 下载成功
            reportStatus(request.getDownloadFilename(), "download_success");
            synchronized (lock) {
                if (pendingRequests != null && pendingRequests.contains(request)) {
                    pendingRequests.remove(request);
                }
            }
            if (callback != null) {
                callback.onSuccess(new File(request.getDownloadDir(), request.getDownloadFilename()));
            }
        } else if (callback != null) {
            // Every failure, from HTTP status to length mismatch, reaches the callback as code -1
            // with this one message.
            callback.onError(-1, "network / io exception");
        }
        return 0;
    }

    /**
     * Creates missing parent directories and an empty temp file as side effects, so the resume
     * offset is 0 on first use. Returns null if the url or directory is empty or if creation
     * throws.
     */
    private File getTempFile(DownloadRequest request) {
        // 临时文件名为 url 摘要加 .tmp
        if (TextUtils.isEmpty(request.getUrl()) || TextUtils.isEmpty(request.getDownloadDir())) {
            return null;
        }
        try {
            String fileTempName = com.bytedance.common.utility.DigestUtils.md5Hex(request.getUrl().getBytes()) + ".tmp";
            File f = new File(request.getDownloadDir(), fileTempName);
            if (f.getParentFile() != null && !f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            if (!f.exists()) {
                f.createNewFile();
            }
            return f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only once the whole temp file has the expected length and has been renamed. A
     * null response, a status other than 200 or 206, or a null body returns false.
     */
    private boolean saveResponse(DownloadRequest request, Response response, boolean isWifi) {
        if (response == null || (response.code() != HttpURLConnection.HTTP_OK && response.code() != HttpURLConnection.HTTP_PARTIAL)) {
            if (response != null && response.body() != null) {
                response.body().close();
            }
            return false;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return false;
        }

        InputStream is = null;
        RandomAccessFile tempRandomFile = null;

        try {
            is = responseBody.byteStream();

            File tmpFile;
            int total = 0;
            int read;
            // 从 Content-Range 中解析总长度
            long contentLength = -1L;
            String contentLengthString = response.header("Content-Range");
            // For "bytes 400-999/1000" the text after the slash gives the full size, 1000. A total
            // written as "*" makes parseLong throw, and the catch below turns that into false.
            if (!TextUtils.isEmpty(contentLengthString)) {
                int length = contentLengthString.indexOf("/");
                if (length != -1) {
                    contentLength = Long.parseLong(contentLengthString.substring(length + 1));
                }
            }
            if (contentLength == -1L) {
                // The body's length is -1 when the server does not state it. A file length can
                // never equal -1, so such a download fails below.
                contentLength = responseBody.contentLength();
            }
            if (contentLength > Integer.MAX_VALUE) {
                contentLength = Integer.MAX_VALUE;
            }
            tmpFile = getTempFile(request);
            if (tmpFile != null) {
                tempRandomFile = new RandomAccessFile(tmpFile, "rw");
                // A 200 response sends the file from byte 0, so the old partial bytes are dropped.
                // For a 206 the seek appends right where the Range header started.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    tempRandomFile.setLength(0);
                }
                tempRandomFile.seek(tmpFile.length());
            } else {
                return false;
            }

            byte[] buffer = new byte[4096];

            while ((read = is.read(buffer)) != -1) {
                // total counts only the bytes from this response, not those already in the temp
                // file.
                total += read;
                tempRandomFile.write(buffer, 0, read);
                long progress = total;
                reportProgress(request.getDownloadFilename(), progress, contentLength);
                if (progress >= contentLength) {
                    break;
                }
            }


            // Compares the whole file, old bytes and new. Resuming at 400 of 1000 and appending
            // 600 gives 1000, which succeeds; a shorter file is kept for the next attempt to
            // resume.
            if (tmpFile.length() != contentLength) {
                // 下载问题
                return false;
            }
            // The final file is downloadDir/downloadFilename, which doInBackground passes to
            // onSuccess.
            tmpFile.renameTo(new File(request.getDownloadDir(), request.getDownloadFilename()));
            return true;
        } catch (Exception e) {
            Log.d(TAG, request.getUrl() + "download fail");
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (tempRandomFile != null) {
                try {
                    tempRandomFile.close();
                } catch (IOException ignored) {
                }
            }
        }

        // failed
        return false;
    }

    /**
     * packageName receives the download filename. For example, "a.b.c.jar" is reported as "a_b_c",
     * and nothing is sent when no monitor listener is set.
     */
    private void reportStatus(String packageName, String mode) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(mode)) {
            return;
        }
        String pluginName = stripJarSuffix(packageName).replaceAll("\\.", "_");
        if (PluginMonitor.getInstance(this.context).getMonitorListener() != null) {
            PluginMonitor.getInstance(this.context).getMonitorListener().reportInstall(this.context, pluginName, mode, 0, 0, null);
        }
    }


    private void reportProgress(String pluginName, long downloadSize, long totalSize) {
        int normalProgress = (int) (PluginConstants.maxRetry * downloadSize / totalSize);
        if (normalProgress >= PluginConstants.counter && normalProgress >= PluginConstants.maxRetry) {
            int priority = PluginConstants.defaultPriority;
        }

    }

    /**
     * Cuts at the first ".jar", so "a.jarb.jar" becomes "a"; empty input yields null, which
     * reportStatus never passes in.
     */
    private String stripJarSuffix(String packageName) {

        if (TextUtils.isEmpty(packageName)) {
            return null;
        } else if (packageName.endsWith(".jar")) {
            return packageName.substring(0, packageName.indexOf(".jar"));
        }
        return packageName;
    }
}
