package com.draberen.feedbackhelper.upload;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicInteger;

import com.draberen.feedbackhelper.utils.ComplainReport;

/**
 * Uploads the report of each start intent (extra EXTRA_REPORT) in the background, so the upload
 * goes on when the feedback screen is gone. The outcome is broadcast within the app
 * (ACTION_UPLOAD_SUCCESS or ACTION_UPLOAD_FAILED) and shown in a toast.
 */
public class ReliableUploader extends Service {

    public static final String ACTION_UPLOAD_SUCCESS = "smartisan.intent.action.BUGREPORT.REPORT_UPLOAD_SUCCESS";
    public static final String ACTION_UPLOAD_FAILED = "smartisan.intent.action.BUGREPORT.REPORT_UPLOAD_FAILED";
    public static final String EXTRA_REPORT = "report";

    private boolean stopped;
    private final AtomicInteger pending = new AtomicInteger();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        pending.incrementAndGet();
        new UploadThread(new UploadWorker(this, (ComplainReport) intent.getSerializableExtra(EXTRA_REPORT))).start();
        return START_NOT_STICKY;
    }

    void onUploadResult(UploadWorker.Result result) {
        boolean successful = result == UploadWorker.Result.SUCCESSFUL;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(successful ? ACTION_UPLOAD_SUCCESS : ACTION_UPLOAD_FAILED));
        if (successful) {
            new SuccessNotifier(this).start();
        } else {
            new FailureNotifier(this).start();
        }
    }

    /**
     * The notifiers call this once the outcome is shown: the service stops when no other
     * outcome is left to show. When the system
     * then calls it, the service has already asked to stop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!stopped && pending.decrementAndGet() <= 0) {
            stopped = true;
            stopSelf();
        }
    }

    /**
     * Has the notifier thread's looper quit once the toast is hidden, where the platform reports
     * it (API 30 and up). Returns the toast.
     */
    static Toast quitWhenHidden(Toast toast) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final Looper looper = Looper.myLooper();
            toast.addCallback(new Toast.Callback() {
                @Override
                public void onToastHidden() {
                    looper.quitSafely();
                }
            });
        }
        return toast;
    }
}
