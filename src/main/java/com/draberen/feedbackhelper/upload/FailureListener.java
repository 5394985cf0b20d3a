package com.draberen.feedbackhelper.upload;

import a.b.a.q;
import a.b.a.v;

import com.draberen.feedbackhelper.utils.ComplainReport;

class FailureListener implements q.a_2 {
    final ComplainReport report;
    final ReportUploader uploader;

    FailureListener(ReportUploader reportUploader, ComplainReport complainReport) {
        this.uploader = reportUploader;
        this.report = complainReport;
    }

    @Override
    public void a(v error) {
        // Any error ends the upload as failed (-1); the error itself is not examined.
        this.uploader.finishUpload(-1, this.report);
    }
}
