/*
 * Handles a Volley error for one report upload: it logs any server response body under the
 * uploader's tag and reports failure code -1, which UploadHandler treats as a failed attempt.
 */
package com.draberen.feedbackhelper.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.util.Log;

import com.draberen.feedbackhelper.utils.ComplainReport;

class ErrorLogListener implements Response.ErrorListener {
    final ComplainReport report;
    final ReportUploader uploader;

    ErrorLogListener(ReportUploader reportUploader, ComplainReport complainReport) {
        this.uploader = reportUploader;
        this.report = complainReport;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error is ignored, and finishUpload is not called for it.
        if (error != null) {
            if (error.networkResponse != null) {
                // The body bytes are decoded with the platform default charset.
                Log.i(this.uploader.logTag, " error " + new String(error.networkResponse.data));
            }
            this.uploader.finishUpload(-1, this.report);
        }
    }
}
