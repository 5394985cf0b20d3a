/*
 * Handles the JSON response to the structured-data step of a report upload and chains the next
 * request for the same report.
 */
package com.draberen.feedbackhelper.upload;

import com.android.volley.Response;

import android.util.Log;

import com.draberen.feedbackhelper.utils.ComplainReport;

import org.json.JSONException;
import org.json.JSONObject;

class StructDataListener implements Response.Listener<JSONObject> {
    final ComplainReport report;
    final ReportUploader uploader;

    StructDataListener(ReportUploader reportUploader, ComplainReport complainReport) {
        this.uploader = reportUploader;
        this.report = complainReport;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            Log.i(this.uploader.logTag, "Struct Data response");
            // The int returned by parseStructResponse is appended to keyPrefix to form the key of
            // the follow-up request, which is sent with structType.
            int i = this.uploader.parseStructResponse(this.report, response);
            this.uploader.sendRequest(ReportUploader.structType, this.uploader.keyPrefix + i, this.report);
        } catch (JSONException e) {
            this.uploader.finishUpload(-1, this.report);
        }
    }
}
