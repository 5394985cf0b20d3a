/*
 * Background task that builds the signed order string and calls the Alipay SDK with the session's
 * Activity. It posts the raw result, or an empty string on failure, as what=0 to the session's
 * main-thread handler.
 */
package com.ss.android.pay;

import android.os.Message;

import com.bytedance.article.dex.impl.AlipayDepend;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.concurrent.BackgroundTask;

class AlipayTask extends BackgroundTask {
    final AlipaySession session;

    AlipayTask(AlipaySession session) {
        this.session = session;
    }

    public void run() {
        // Returns without posting anything when the Activity is gone, so the session never reports
        // a result.
        if (this.session.activityRef.get() == null)
            return;
        try {
            // Appends the quoted sign and sign_type to order_info, e.g.
            // order_info&sign="S"&sign_type="T".
            String str = String.format("%s&sign=\"%s\"&sign_type=\"%s\"", new Object[]{this.session.orderInfo.orderInfoString, this.session.orderInfo.sign, this.session.orderInfo.signType});
            str = AlipayDepend.getInstance().pay(this.session.activityRef.get(), str);
            if (Logger.debug()) {
                Logger.d("AliPay", "result = " + str);
            }
            Message.obtain(this.session.handler, 0, str).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            Message.obtain(this.session.handler, 0, "").sendToTarget();
        }
    }
}
