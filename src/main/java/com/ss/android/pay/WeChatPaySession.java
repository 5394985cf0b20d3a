/*
 * WeChat payment session. pay copies the order's SDK fields into a PayReq and sends it through the
 * IWXAPI, and onResult maps the returned error code text to shared statuses. It also records
 * whether, and where, to return to the client app once paying ends.
 */
package com.ss.android.pay;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WeChatPaySession extends BasePaySession {
    private IWXAPI api;
    /**
     * Read by BaseWXPayEntryActivity after the result. When this is true and thirdAppTaskIntent is
     * set, that URI is parsed and launched.
     */
    private boolean needBackToThirdApp = false;
    private String thirdAppTaskIntent = null;

    WeChatPaySession(IWXAPI api, PayOrderInfo orderInfo, PayCallback callback) {
        super(orderInfo, callback);
        this.api = api;
    }

    @Override
    protected void pay() throws PayException {
        // 调用支付api
        PayReq req = new PayReq();
        req.appId = orderInfo.appId;
        req.partnerId = orderInfo.partnerId;
        req.prepayId = orderInfo.prepayId;
        req.nonceStr = orderInfo.nonceStr;
        req.timeStamp = orderInfo.timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = orderInfo.sign;
        // A false return means the request was not sent; the PayException then ends the session in
        // BasePaySession.start.
        boolean ret = api.sendReq(req);
        if (!ret) {
            throw new PayException(PayString.error_pay);
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    public boolean getNeedBackToThirdApp() {
        return needBackToThirdApp;
    }

    public String getPrePayId() {
        // Null only when there is no order; this id is the key under which PaySessionManager
        // indexes the session.
        return (this.orderInfo != null) ? orderInfo.prepayId : null;
    }

    public String getThirdAppTaskIntent() {
        return thirdAppTaskIntent;
    }

    public void setNeedBackToThirdApp(boolean needBackToThirdApp) {
        this.needBackToThirdApp = needBackToThirdApp;
    }

    public void setThirdAppTaskIntent(String task) {
        this.thirdAppTaskIntent = task;
    }

    @Override
    protected void onResult(String result, PayCallback callback) {
        // Example: "0" gives status 0, "-2" gives -1, and "-1" or any other code gives -2, the
        // same 0, -1, -2 scale that AlipaySession uses.
        if ("0".equals(result)) {
            callback.onPayResult(0, result);
        } else if ("-2".equals(result)) {
            callback.onPayResult(-1, result);
        } else {
            callback.onPayResult(-2, result);
        }
    }

}
