package com.draberen.feedbackhelper.upload;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.draberen.bbs.network.ServerUrls;
import com.draberen.feedbackhelper.utils.ComplainReport;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Sends a report to the feedback server in two requests: the struct data (the text fields, as
 * JSON to feedback/struct), whose answer {"code":0,"data":{"id":N}} gives the report id, then
 * the file request (multipart to feedback/file: type, key = keyPrefix + id, and the screenshots
 * zipped as file). Each outcome goes through finishUpload to UploadHandler, which retries.
 */
class ReportUploader {
    /**
     * The type sent with the file request.
     */
    static final String structType = "feedback";
    private static final int TIMEOUT_MS = 30000;
    private static RequestQueue queue;

    final String logTag = "ReportUploader";
    final String keyPrefix = "report_";
    final UploadWorker worker;
    private final UploadHandler handler;
    private final String rootUrl = ServerUrls.apply("https://feedback.example/");

    /**
     * Call it on a thread with a looper: UploadHandler takes that looper.
     */
    ReportUploader(Context context, UploadWorker worker) {
        this.worker = worker;
        this.handler = new UploadHandler(this);
        synchronized (ReportUploader.class) {
            if (queue == null) {
                queue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
    }

    /**
     * Starts an attempt with the struct data request.
     */
    void upload(ComplainReport report) {
        JSONObject body = new JSONObject();
        try {
            body.put("app_name", report.appName);
            body.put("package_name", report.packageName);
            body.put("app_version", report.appVersion);
            body.put("description", report.description);
            body.put("email", report.email);
            body.put("model", android.os.Build.MODEL);
            body.put("os_version", android.os.Build.VERSION.RELEASE);
            body.put("file_count", report.files == null ? 0 : report.files.size());
        } catch (JSONException e) {
            finishUpload(-1, report);
            return;
        }
        add(new JsonObjectRequest(Request.Method.POST, rootUrl + "feedback/struct", body,
                new StructDataListener(this, report), new ErrorLogListener(this, report)));
    }

    /**
     * Reads the report id from the struct data answer; an answer without code 0 throws.
     */
    int parseStructResponse(ComplainReport report, JSONObject response) throws JSONException {
        if (response.getInt("code") != 0) {
            throw new JSONException("code " + response.getInt("code"));
        }
        report.reportId = response.getJSONObject("data").getInt("id");
        return report.reportId;
    }

    /**
     * The file request: the screenshots of the report under the key.
     */
    void sendRequest(String type, String key, ComplainReport report) {
        add(new FileRequest(rootUrl + "feedback/file", type, key, report.files,
                new FileResponseListener(this, report), new FailureListener(this, report)));
    }

    /**
     * 1 for a finished upload, -1 for a failed attempt.
     */
    void finishUpload(int result, ComplainReport report) {
        handler.obtainMessage(result, report).sendToTarget();
    }

    private void add(Request<?> request) {
        // No retry inside Volley: a repeated POST could store the report twice. UploadHandler
        // retries whole attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        queue.add(request);
    }

    /**
     * multipart/form-data POST; the zip is built when Volley asks for the body, on its network
     * thread. A screenshot that can't be read is left out.
     */
    private class FileRequest extends StringRequest {
        private static final String BOUNDARY = "----FeedbackBoundary";
        private final String type;
        private final String key;
        private final List<String> files;

        FileRequest(String url, String type, String key, List<String> files,
                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, url, listener, errorListener);
            this.type = type;
            this.key = key;
            this.files = files;
        }

        @Override
        public String getBodyContentType() {
            return "multipart/form-data; boundary=" + BOUNDARY;
        }

        @Override
        public byte[] getBody() {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                ZipOutputStream zipOut = new ZipOutputStream(zip);
                if (files != null) {
                    for (String path : files) {
                        try {
                            zipFile(zipOut, new File(path));
                        } catch (IOException e) {
                            Log.w(logTag, "left out " + path, e);
                        }
                    }
                }
                zipOut.close();
                body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\n" + type + "\r\n"
                        + "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"key\"\r\n\r\n" + key + "\r\n"
                        + "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + key + ".zip\"\r\n"
                        + "Content-Type: application/zip\r\n\r\n").getBytes("UTF-8"));
                zip.writeTo(body);
                body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            } catch (IOException e) {
                // Writing to memory does not fail.
                throw new IllegalStateException(e);
            }
            return body.toByteArray();
        }

        private void zipFile(ZipOutputStream zipOut, File file) throws IOException {
            InputStream in = new FileInputStream(file);
            try {
                zipOut.putNextEntry(new ZipEntry(file.getName()));
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    zipOut.write(buffer, 0, n);
                }
                zipOut.closeEntry();
            } finally {
                in.close();
            }
        }
    }
}
