/*
 * Entry Activity that the WeChat SDK opens after a payment. onCreate passes the incoming Intent to
 * the current WeChat session's IWXAPI and finishes at once. The SDK then calls onResp, which finds
 * the session by prepay id and delivers the error code as text. When the session asked for it,
 * onResp also relaunches the client app from its stored intent URI.
 */
package com.ss.android.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Only a current WeChatPaySession can handle the Intent; otherwise it is dropped and no result
     * is delivered.
     */
    private void dispatchIntent(Intent intent) {
        PaySession session = PaySessionManager.getInstance().getCurrentSession();
        if (session != null && session instanceof WeChatPaySession) {
            IWXAPI api = ((WeChatPaySession) session).getApi();
            if (api != null) {
                api.handleIntent(intent, this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchIntent(getIntent());
        // The Activity shows no content; it finishes as soon as the Intent has been handed over.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (Logger.debug()) {
            Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        }

        // Responses of any type other than 5 are ignored.
        if (resp.getType() == 5) {
            PaySession session = PaySessionManager.getInstance().getCurrentSession();

            // A PayResp is matched by its prepay id, so the result reaches its own session even if
            // another has become current. If no session has that id, nothing is reported.
            if (resp instanceof PayResp) { // 获取当前会话
                PayResp payResp = (PayResp) resp;
                session = PaySessionManager.getInstance().getSession(payResp.prepayId);
            }
            // 支付结束
            if (session != null) {
                // WeChatPaySession maps code 0 to status 0, -2 to -1 and anything else to -2, then
                // ends itself, which removes its prepay id entry.
                session.onPayResult(String.valueOf(resp.errCode));
                if (session instanceof WeChatPaySession) {
                    WeChatPaySession wechatSession = (WeChatPaySession) session;
                    if (wechatSession.getNeedBackToThirdApp()) { // 支付完成后返回第三方App
                        try {
                            String thirdAppTaskIntent = wechatSession.getThirdAppTaskIntent();
                            if (!TextUtils.isEmpty(thirdAppTaskIntent)) {
                                // The stored URI comes from the client, so the parsed Intent is
                                // narrowed first: its selector is cleared and its URI grant flags
                                // are removed.
                                Intent intent = Intent.parseUri(thirdAppTaskIntent, Intent.URI_INTENT_SCHEME);
                                intent.setSelector(null);
                                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                                ActivityInfo targetInfo = intent.resolveActivityInfo(getPackageManager(), 0);
                                // Launches only when a target resolves and that target is exported
                                // or belongs to another package. NEW_TASK starts it in its own
                                // task rather than over this entry Activity, and any parse or
                                // launch error is ignored.
                                if (targetInfo != null
                                        && (targetInfo.exported || !getPackageName().equals(targetInfo.packageName))) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }
}
