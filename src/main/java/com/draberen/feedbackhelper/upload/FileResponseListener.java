/*
 * Treats any string response to a report request as success: it logs the event and calls
 * finishUpload with code 1, ignoring the response body.
 */
package com.draberen.feedbackhelper.upload;

import com.android.volley.Response;

import android.util.Log;

import com.draberen.feedbackhelper.utils.ComplainReport;

class FileResponseListener implements Response.Listener<String> {
    final ComplainReport report;
    final ReportUploader uploader;

    FileResponseListener(ReportUploader reportUploader, ComplainReport complainReport) {
        this.uploader = reportUploader;
        this.report = complainReport;
    }

    @Override
    public void onResponse(String str) {
        Log.i(this.uploader.logTag, "File response");
        this.uploader.finishUpload(1, this.report);
    }
}
