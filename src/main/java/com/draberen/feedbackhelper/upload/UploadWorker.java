package com.draberen.feedbackhelper.upload;

import com.draberen.feedbackhelper.utils.ComplainReport;

/**
 * One report's upload: execute starts it (UploadThread runs it), and UploadHandler hands the
 * outcome to setResult once the retries are over.
 */
class UploadWorker {

    enum Result {
        SUCCESSFUL, FAILED
    }

    private final ReliableUploader service;
    private final ComplainReport report;
    private final ReportUploader uploader;

    /**
     * Made on the service's main thread, whose looper UploadHandler takes.
     */
    UploadWorker(ReliableUploader service, ComplainReport report) {
        this.service = service;
        this.report = report;
        this.uploader = new ReportUploader(service, this);
    }

    void execute() {
        uploader.upload(report);
    }

    void setResult(Result result) {
        service.onUploadResult(result);
    }
}
