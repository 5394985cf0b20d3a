/*
 * Bound service that runs WeChat payments for client processes over a Messenger. A client sends
 * what=0 with a Bundle holding a prepay id, an encoded request and a task intent. The service
 * stores the client's reply Messenger under that prepay id and starts a session through
 * PaySessionManager. When the session reports, a ResultNotifier posts what=1 into this service's
 * own handler, which forwards the Bundle to the stored reply Messenger. A what=2 message drops the
 * stored Messenger and notifier for a prepay id, and subclasses supply the IWXAPI instance.
 */
package com.ss.android.pay;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.ViewUtils;
import com.bytedance.common.utility.handler.CallbackHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsWXPayService extends Service implements CallbackHandler.IHandler {

    /**
     * Receives client messages; it is created in onCreate, which the framework runs before onBind
     * hands out its binder.
     */
    private Messenger messenger;

    /**
     * Reply channel for each prepay id still in flight. An empty map is the condition under which
     * the service stops itself.
     */
    private Map<String, Messenger> replyMessengers = new HashMap<String, Messenger>();

    /**
     * Keeps each ResultNotifier strongly reachable by prepay id. Sessions hold their callback only
     * through a WeakReference, so without this map the notifier could be collected before the
     * result arrives.
     */
    private Map<String, ResultNotifier> callbacks = new HashMap<String, ResultNotifier>();

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("WXPayService", "onBind " + this);
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        Logger.d("WXPayService", "onCreate " + this);

        // The handler passes each incoming message back to handleMsg on this service.
        CallbackHandler handler = new CallbackHandler(this);
        messenger = new Messenger(handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("WXPayService", "onUnBind " + this);
        // Stops only when no payment is waiting for a reply, so a result can still be forwarded
        // after the client unbinds.
        if (replyMessengers.isEmpty()) {
            stopSelf();
        }
        return super.onUnbind(intent);
    }

    @Override
    public void handleMsg(Message msg) {
        // Failures such as a missing Bundle or a dead reply Messenger fall into the catch below,
        // which stops the service only if nothing is pending.
        try {
            Logger.d("WXPayService", "handleMsg msg.what = " + msg.what);
            Messenger replyTo;
            switch (msg.what) {
                case 0:
                    // Requests without a reply Messenger are ignored, since their result would
                    // have nowhere to go.
                    if (msg.replyTo != null) {
                        replyTo = msg.replyTo;
                        Bundle data = (Bundle) msg.obj;
                        String prePayId = data.getString("prepayid");
                        String request = data.getString("request");
                        if (request != null) {
                            // The emptiness check below applies to the decoded text, not the raw
                            // extra.
                            request = StringUtils.decode(request, new Boolean[0]);
                        }
                        String taskIntent = data.getString("taskintent");
                        // A missing prepay id or request ends handling; the service stops only if
                        // no earlier payment is pending.
                        if (TextUtils.isEmpty(prePayId) || TextUtils.isEmpty(request)) {
                            if (replyMessengers.isEmpty()) {
                                stopSelf();
                            }
                            return;
                        }
                        Logger.d("WXPayService", "prePayId = " + prePayId + " send_request request = " + request);
                        // Registered before the session starts, so a failure that startPaySession
                        // reports right away still finds its reply channel when the queued what=1
                        // message is handled.
                        replyMessengers.put(prePayId, replyTo);
                        startPaySession(prePayId, replyTo, request, taskIntent);
                    }
                    break;
                // what=2 releases the bookkeeping for one prepay id, so a later unbind can stop
                // the service.
                case 2:
                    Bundle data = (Bundle) msg.obj;
                    String prePayId = data.getString("prepayid");
                    if (TextUtils.isEmpty(prePayId)) {
                        if (replyMessengers.isEmpty()) {
                            stopSelf();
                        }
                        return;
                    }
                    Logger.d("WXPayService", "prePayId = " + prePayId + " notify received");
                    if (replyMessengers.containsKey(prePayId)) {
                        replyMessengers.remove(prePayId);
                    }
                    if (callbacks.containsKey(prePayId)) {
                        callbacks.remove(prePayId);
                    }
                    break;
                // what=1 is what ResultNotifier posts; its Bundle is forwarded unchanged to the
                // client under the same what value.
                case 1:
                    data = (Bundle) msg.obj;
                    prePayId = data.getString("prepayid");
                    String result = data.getString("result");
                    if (TextUtils.isEmpty(prePayId)) {
                        if (replyMessengers.isEmpty()) {
                            stopSelf();
                        }
                        return;
                    }
                    Logger.d("WXPayService", "prePayId = " + prePayId + " notify result = " + result);
                    // Entries stay in both maps after forwarding; only a what=2 message removes
                    // them.
                    replyTo = replyMessengers.get(prePayId);
                    if (replyTo != null) {
                        Message reply = Message.obtain(null, 1);
                        reply.obj = data;
                        replyTo.send(reply);
                    }
                    break;
            }
        } catch (Throwable e) {
            if (replyMessengers.isEmpty()) {
                stopSelf();
            }
        }

    }

    /**
     * Creates a ResultNotifier and asks PaySessionManager for a session without an Activity, so
     * only a WeChat order (way 1) yields one. The session is marked to return to the client's task
     * afterwards and then started. Each caught failure becomes status -2 with result text "-1", so
     * the client still gets a reply.
     */
    private void startPaySession(String prePayId, Messenger replyTo, String request, String taskIntent) {
        if (TextUtils.isEmpty(prePayId) || replyTo == null || TextUtils.isEmpty(request))
            return;

        IWXAPI api = getWXAPI();
        ResultNotifier resultNotifier = null; // 用于通知结果
        try {
            resultNotifier = new ResultNotifier(prePayId);
            // Stored before startSession so the notifier stays reachable while the session holds
            // it only weakly.
            callbacks.put(prePayId, resultNotifier);
            PaySession session = PaySessionManager.getInstance().startSession(null, api, request, resultNotifier); // 启动支付会话
            if (session instanceof WeChatPaySession) {
                WeChatPaySession weChatSession = (WeChatPaySession) session;
                weChatSession.setNeedBackToThirdApp(true);
                weChatSession.setThirdAppTaskIntent(taskIntent);
            }

            if (session != null) {
                session.start();
            }
        } catch (WeChatNotInstalledException e) {
            // Shows the not-installed toast before reporting the failure.
            ViewUtils.showToastWithIcon(this, PayDrawable.close_popup_textpage, PayString.toast_weixin_not_install);
            if (resultNotifier != null) {
                resultNotifier.onPayResult(-2, "-1");
            }
        } catch (UnsupportedPayWayException e) {
            e.printStackTrace();
            if (resultNotifier != null) {
                resultNotifier.onPayResult(-2, "-1");
            }
        } catch (PayException e) {
            // A toast appears only for a positive resource id, such as error_param from a failed
            // signature check; the failure result is sent either way.
            if (e.getErrResId() > 0) {
                ViewUtils.showToastWithIcon(this, PayDrawable.close_popup_textpage, e.getErrResId());
            }
            if (resultNotifier != null) {
                resultNotifier.onPayResult(-2, "-1");
            }
        } catch (Exception e) {
            if (resultNotifier != null) {
                resultNotifier.onPayResult(-2, "-1");
            }
        }
    }

    /**
     * Supplies the API used for every session. Returning null makes each WeChat order fail as not
     * installed.
     */
    protected abstract IWXAPI getWXAPI();

    /**
     * PayCallback tied to one prepay id. Instead of replying directly, it posts the outcome to
     * this service's own Messenger, so the reply goes out from handleMsg.
     */
    class ResultNotifier implements PayCallback {

        String prepayId;

        public ResultNotifier(String prePayId) {
            this.prepayId = prePayId;
        }

        @Override
        public void onPayResult(int status, String result) {
            try {
                // The status argument is not put into the Bundle; the client receives only the
                // prepay id and the result text.
                Bundle data = new Bundle();
                data.putString("prepayid", prepayId);
                data.putString("result", result);
                Message msg = Message.obtain(null, 1);
                msg.obj = data;
                // Send failures are swallowed, and in that case the client gets no reply.
                messenger.send(msg);
            } catch (Throwable e) {

            }
        }

    }

}
