package com.draberen.feedbackhelper;

import android.text.TextUtils;

import com.draberen.trackerlib.Tracker;

/**
 * Tracks the caller's submit event (extra tracker_submit_button) once a report is uploaded. The
 * tracker has a context only when the app started it, that is when the user joined the
 * experience plan; otherwise nothing is sent.
 */
public class FeedbackManager {

    private final String submitEventId;

    public FeedbackManager(String submitEventId) {
        this.submitEventId = submitEventId;
    }

    public void onUploadSucceeded() {
        Tracker tracker = Tracker.getInstance();
        if (!TextUtils.isEmpty(submitEventId) && tracker.getContext() != null) {
            tracker.onEvent(submitEventId);
            tracker.flush();
        }
    }
}
