/*
 * Turns upload outcomes into the worker's result. A message whose what is -1 marks a failed
 * attempt and is retried through upload with the report in obj; a message whose what is 1 marks
 * success.
 */
package com.draberen.feedbackhelper.upload;

import android.os.Handler;
import android.os.Message;

import com.draberen.feedbackhelper.utils.ComplainReport;

class UploadHandler extends Handler {
    final ReportUploader uploader;
    private int retryCount = 1;

    UploadHandler(ReportUploader reportUploader) {
        this.uploader = reportUploader;
    }

    @Override
    public void handleMessage(Message message) {
        // -1 means a failed attempt: retry up to three times before reporting failure
        if (-1 == message.what) {
            // Failures at counts 1, 2 and 3 retry. The fourth consecutive failure sets FAILED, and
            // the reset to 0 followed by the increment leaves the count at 1.
            if (this.retryCount <= 3) {
                this.uploader.upload((ComplainReport) message.obj);
            } else {
                UploadWorker uploadWorker = this.uploader.worker;
                uploadWorker.setResult(UploadWorker.Result.FAILED);
                this.retryCount = 0;
            }
            this.retryCount++;
            return;
        }
        if (1 == message.what) {
            UploadWorker uploadWorker2 = this.uploader.worker;
            uploadWorker2.setResult(UploadWorker.Result.SUCCESSFUL);
            // Success resets the count so that the next report gets its full set of retries.
            this.retryCount = 1;
        }
    }
}
