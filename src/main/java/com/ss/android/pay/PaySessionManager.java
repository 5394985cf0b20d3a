/*
 * Process-wide registry of payment sessions. startSession parses the raw order, picks a WeChat or
 * Alipay session by the order's way, and records it as the current session. WeChat sessions are
 * also indexed by prepay id, so the entry Activity can route a result to the right one. Sessions
 * remove themselves through endSession when they finish or fail to start.
 */
package com.ss.android.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有的支付请求都应该在这个类里管理
 *
 */
public final class PaySessionManager {

    /**
     * The most recently created session, or null; it is reset on every start, so at most one
     * session is current.
     */
    private PaySession currentSession;

    /**
     * Holds each WeChat session until it ends; a session that never reports a result stays here.
     */
    private Map<String, PaySession> sessionsByPrePayId = new HashMap<String, PaySession>();

    private static PaySessionManager instance;

    private Handler handler = new Handler(Looper.getMainLooper());

    public static PaySessionManager getInstance() {
        if (instance == null) {
            instance = new PaySessionManager();
        }
        return instance;
    }

    /**
     * 启动支付会话
     *
     * @param activity       (可选)支付宝使用，微信时为null
     * @param api            (可选)微信使用，支付宝时为null
     * @param rawOrderInfo   原始订单信息
     * @param paySessionTask 支付是否成功
     * @return 支付会话session, 啥时候不用需要end, 不然永远占用着session
     */

    public PaySession startSession(Activity activity, IWXAPI api, String rawOrderInfo, PayCallback paySessionTask) throws UnsupportedPayWayException, WeChatNotInstalledException {
        currentSession = null;
        PayOrderInfo orderInfo = PayOrderInfo.parse(rawOrderInfo);
        return createSession(activity, api, orderInfo, paySessionTask);
    }

    private PaySession createSession(Activity activity, IWXAPI api, PayOrderInfo orderInfo, PayCallback paySessionTask) throws UnsupportedPayWayException, WeChatNotInstalledException {
        // Cleared first, so an exception or an unhandled case below leaves no current session.
        currentSession = null;
        if (orderInfo == null) {
            return currentSession;
        }
        // Only way 1 (WeChat) and way 2 (Alipay) are accepted; anything else, including 0 from a
        // failed parse, throws.
        if ((orderInfo.way != 2) && (orderInfo.way != 1)) {
            throw new UnsupportedPayWayException();
        }
        if (orderInfo.way == 1) {
            // A WeChat order needs an API that reports the app as installed; otherwise this throws
            // before any session exists.
            if ((api != null) && (api.isWXAppInstalled())) {
                currentSession = new WeChatPaySession(api, orderInfo, paySessionTask);
                sessionsByPrePayId.put(orderInfo.prepayId, currentSession);
            } else {
                throw new WeChatNotInstalledException();
            }
        } else if ((orderInfo.way == 2) && (activity != null)) {
            currentSession = new AlipaySession(activity, orderInfo, paySessionTask);
        }
        return currentSession;
    }

    public PaySession getCurrentSession() {
        return currentSession;
    }

    public PaySession getSession(String prePayId) {
        return sessionsByPrePayId.get(prePayId);
    }

    /**
     * 删除会话
     */
    void endSession(PaySession session) {
        // Clears current only when it is this session, so ending an older session does not drop a
        // newer one.
        if (session == currentSession) {
            currentSession = null;
            if (Logger.debug()) {
                Logger.d("PaySession", "end session");
            }
        }
        // Removes the prepay id entry for WeChat sessions; Alipay sessions were never indexed.
        if (session instanceof WeChatPaySession) {
            WeChatPaySession weChatSession = (WeChatPaySession) session;
            String prePayId = weChatSession.getPrePayId();
            sessionsByPrePayId.remove(prePayId);
        }
    }

}
