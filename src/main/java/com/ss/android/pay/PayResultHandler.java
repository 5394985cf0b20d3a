/*
 * Main-thread handler that passes the string result posted by AlipayTask to the session's
 * onPayResult. A null result is dropped, and msg.what is not examined.
 */
package com.ss.android.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PayResultHandler extends Handler {
    final AlipaySession session;

    PayResultHandler(AlipaySession session, Looper looper) {
        super(looper);
        this.session = session;
    }

    public void handleMessage(Message msg) {
        String result = (String) msg.obj;
        if (result != null)
            this.session.onPayResult(result);
    }
}
