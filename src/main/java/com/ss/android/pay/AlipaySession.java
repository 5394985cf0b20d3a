/*
 * Payment session for Alipay orders. pay runs the SDK call on a background AlipayTask, and the raw
 * result comes back to the main thread through PayResultHandler. onResult then maps its
 * resultStatus field to the shared status codes. The Activity is held weakly; if it has been
 * collected, the task does nothing.
 */
package com.ss.android.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

class AlipaySession extends BasePaySession {

    WeakReference<Activity> activityRef;

    Handler handler;

    AlipaySession(Activity activity, PayOrderInfo orderInfo, PayCallback callback) {
        super(orderInfo, callback);
        bindActivity(activity);
    }

    /**
     * Takes the text between "resultStatus={" and the next "}". Any thrown error yields an empty
     * string, which onResult treats as status -2.
     */
    private String extractResultStatus(String rawResult) {
        String resultStatus;
        try {
            resultStatus = extractBetween(rawResult, "resultStatus={", "}");
        } catch (Throwable e) {
            resultStatus = "";
        }
        return resultStatus;
    }

    void bindActivity(Activity activity) {
        // Bound to the main Looper so results reach the callback on the UI thread, whichever
        // thread the task finished on.
        this.handler = new PayResultHandler(this, Looper.getMainLooper());
        this.activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * If right does not occur after start, substring throws, and the whole content is returned
     * instead.
     */
    private String extractBetween(String content, String left, String right) {
        int start = content.indexOf(left);
        start = start + left.length();

        try {
            if (right != null) {
                int end = content.indexOf(right, start);
                return content.substring(start, end);
            }
            return content.substring(start);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    protected void pay() {
        AlipayTask task = new AlipayTask(this); // 异步做当前session
        task.start();
    }

    @Override
    protected void onResult(String result, PayCallback callback) {
        // Example: "resultStatus={9000}" gives 0, "resultStatus={6001}" gives -1, and any other or
        // missing code gives -2. The extracted code is passed along as the result text.
        int errCode = -2;
        String retCode = extractResultStatus(result);
        if (!TextUtils.isEmpty(retCode)) {
            if ("6001".equals(retCode)) {
                errCode = -1;
            } else if ("9000".equals(retCode)) {
                errCode = 0;
            } else {
                errCode = -2;
            }
        }
        callback.onPayResult(errCode, retCode);
    }
}
