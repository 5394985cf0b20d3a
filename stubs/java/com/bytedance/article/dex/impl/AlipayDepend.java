// Stand-in for the Alipay payment SDK bridge (not served by Maven Central): no Alipay client is here, so every payment fails.
package com.bytedance.article.dex.impl;

import android.app.Activity;

public class AlipayDepend {
    private static final AlipayDepend INSTANCE = new AlipayDepend();

    public static AlipayDepend getInstance() {
        return INSTANCE;
    }

    // The result in the SDK's format; 4000 is a failed payment.
    public String pay(Activity activity, String orderInfo) {
        return "resultStatus={4000};memo={no Alipay client};result={}";
    }
}
