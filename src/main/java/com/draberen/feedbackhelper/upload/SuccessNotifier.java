package com.draberen.feedbackhelper.upload;

import android.os.Looper;
import android.widget.Toast;

import com.draberen.feedbackhelper.ResourceIds;

/**
 * Uses its own Looper so the toast can be shown from a background thread. Looper.loop keeps the
 * thread alive until the toast is hidden, where the platform reports it.
 */
class SuccessNotifier extends Thread {
    final ReliableUploader worker;

    SuccessNotifier(ReliableUploader reliableUploader) {
        this.worker = reliableUploader;
    }

    @Override
    public void run() {
        Looper.prepare();
        ReliableUploader.quitWhenHidden(Toast.makeText(this.worker, ResourceIds.report_success_notification, Toast.LENGTH_LONG)).show();
        // Runs after the toast is queued.
        this.worker.onDestroy();
        Looper.loop();
    }
}
