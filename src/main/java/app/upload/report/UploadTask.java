/*
 * Runs one upload batch for a report type on the executor. It first totals the sizes of the
 * callback's listed files and drops the whole batch if the limit is passed. It then uploads each
 * file in turn, reporting the start and outcome of each to the callback. The shared UploadState's
 * uploading flag is cleared when the run ends, whatever happened.
 */
package app.upload.report;

import app.common.CommonParams;
import app.common.util.UrlUtils;
import app.net.http.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.task.executor.PriorityTask;
import org.json.JSONObject;

class UploadTask extends PriorityTask {
        final String type;
        final long limitSize;
        final FileReporter.UploadState state;
        final FileReporter reporter;
        final UploadOptions options;

        UploadTask(FileReporter reporter, String type, long limitSize, UploadOptions options, FileReporter.UploadState state) {
            this.reporter = reporter;
            this.type = type;
            this.limitSize = limitSize;
            this.options = options;
            this.state = state;
        }

        @Override
        public void run() {
            try {
                UploadCallback callback = CallbackRegistry.get(this.type);
                List<File> uploadList = new ArrayList();
                long fileTotalSize = 0L;
                Iterator pathIterator = callback.getUploadFileList().iterator();

                while(pathIterator.hasNext()) {
                    String filePath = (String)pathIterator.next();
                    File file = new File(filePath);
                    // The size is cumulative: with a limit of 100 and files of 60 and 50 bytes,
                    // the second file brings the total to 110, and the task returns without
                    // uploading either.
                    fileTotalSize += file.length();
                    // The whole batch is skipped once the files exceed the size limit
                    if(fileTotalSize > this.limitSize) {
                        return;
                    }

                    uploadList.add(file);
                }

                Iterator fileIterator = uploadList.iterator();

                while(fileIterator.hasNext()) {
                    File file = (File)fileIterator.next();
                    String path = file.getAbsolutePath();

                    try {
                        callback.onUploadStart(path);
                        // Without options, retries are on and successful files are deleted.
                        boolean retry = this.options == null?true:this.options.isRetryEnabled();
                        String resp = NetworkUtils.uploadFile(UrlUtils.buildUrl("https://upload.example/file_report/upload", CommonParams.getQueryParamsMap()), file, null, "UTF-8", retry);
                        JSONObject json = new JSONObject(resp);
                        String msg = json.optString("message");
                        // Only a JSON reply whose message equals success, ignoring case, counts as
                        // success; a non-JSON reply throws and is reported as a failure by the
                        // inner catch.
                        if(!"success".equalsIgnoreCase(msg)) {
                            callback.onUploadResult(path, false);
                        } else {
                            if(this.options == null || this.options.shouldDeleteFile()) {
                                file.delete();
                            }

                            callback.onUploadResult(path, true);
                        }

                        this.state.uploading = false;
                    } catch (Throwable e) {
                        // Per-file failures are reported and the loop moves on to the next file.
                        callback.onUploadResult(path, false);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                // Runs on every exit, including the early size-limit return, so the type can be
                // reported again.
                this.state.uploading = false;
            }

        }
}
