package com.draberen.feedbackhelper.upload;

import a.b.a.q;
import a.b.a.v;

import android.util.Log;

import com.draberen.feedbackhelper.utils.ComplainReport;

class ErrorLogListener implements q.a_2 {
    final ComplainReport report;
    final ReportUploader uploader;

    ErrorLogListener(ReportUploader reportUploader, ComplainReport complainReport) {
        this.uploader = reportUploader;
        this.report = complainReport;
    }

    @Override
    public void a(v error) {
        // A null error is ignored and leaves the upload unfinished. A non-null error always ends
        // with -1, whether or not detail was logged.
        if (error != null) {
            if (error.a != null) {
                Log.i(this.uploader.logTag, " error " + new String(error.a.b));
            }
            this.uploader.finishUpload(-1, this.report);
        }
    }
}
