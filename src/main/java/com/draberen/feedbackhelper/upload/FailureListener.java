/*
 * Reports any Volley error on a report request to the uploader as failure code -1, without
 * logging; the error is not inspected, so a null error also counts as a failure.
 */
package com.draberen.feedbackhelper.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.draberen.feedbackhelper.utils.ComplainReport;

class FailureListener implements Response.ErrorListener {
    final ComplainReport report;
    final ReportUploader uploader;

    FailureListener(ReportUploader reportUploader, ComplainReport complainReport) {
        this.uploader = reportUploader;
        this.report = complainReport;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.uploader.finishUpload(-1, this.report);
    }
}
