/*
 * Shared lifecycle for payment sessions. start verifies the order's signature before calling the
 * subclass's pay method. onPayResult hands the raw result to the subclass's mapping and then ends
 * the session in PaySessionManager. The callback is held through a WeakReference, so callers must
 * keep it reachable themselves until the result arrives.
 */
package com.ss.android.pay;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.common.utility.Logger;

import java.lang.ref.WeakReference;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

abstract class BasePaySession implements PaySession {

    private WeakReference<PayCallback> callbackRef;

    protected PayOrderInfo orderInfo; // 订单信息

    BasePaySession(PayOrderInfo orderInfo, PayCallback callback) {
        this.orderInfo = orderInfo;
        this.callbackRef = new WeakReference<PayCallback>(callback);
    }

    @Override
    public final void onPayResult(String result) {
        // When the callback has been collected, the result is only logged, but the session is
        // still ended below.
        if ((callbackRef != null) && (callbackRef.get() != null)) {
            onResult(result, callbackRef.get());
        } else {
            if (Logger.debug()) {
                Logger.e("PaySession", "callback is null or destroyed");
            }
        }
        PaySessionManager.getInstance().endSession(this); // 结束支付会话
    }

    protected boolean verifyOrder() {
        // 需要用sign和签名用的原始字符串进行验签
        if ((orderInfo != null) && (!TextUtils.isEmpty(orderInfo.sign)) && (!TextUtils.isEmpty(orderInfo.signedContent))) {
            // Verifies ttSign over signedContent with the embedded RSA public key. An order
            // missing sign or signedContent fails verification outright.
            return verifySignature("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDOZZ7iAkS3oN970+yDONe5TPhPrLHoNOZOjJjackEtgbptdy4PYGBGdeAUAz75TO7YUGESCM+JbyOz1YzkMfKl2HwYdoePEe8qzfk5CPq6VAhYJjDFA/M+BAZ6gppWTjKnwMcHVK4l2qiepKmsw6bwf/kkLTV9l13r6Iq5U+vrmwIDAQAB", orderInfo.ttSign, orderInfo.signedContent);
        }
        return false;
    }

    protected abstract void onResult(String result, PayCallback callback);

    protected abstract void pay() throws PayException;

    @Override
    public final void start() throws PayException {
        try {
            // A failed check surfaces as a PayException carrying error_param, which also ends the
            // session in the catch below.
            if (!verifyOrder()) { // 验签失败返回错误
                throw new PayException(PayString.error_param);
            }
            pay();
        } catch (PayException e) {
            // Only PayException ends the session here; other exceptions from pay propagate without
            // clearing it.
            PaySessionManager.getInstance().endSession(this); // 抛出异常结束当前会话
            throw e;
        }
    }

    /**
     * Decodes the Base64 X.509 public key, then checks a SHA1withRSA signature over the content's
     * bytes. Any error, including bad Base64 or a null argument, returns false.
     */
    private boolean verifySignature(String publicKey, String sign, String originalString) {
        boolean verify = false;
        try {
            byte[] keyBytes = Base64.decode(publicKey.getBytes("utf-8"), Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");// 获取公钥
            // 获取公钥
            PublicKey pubk = keyFactory.generatePublic(keySpec);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(pubk);
            signature.update(originalString.getBytes());
            // 验证签名是否正常
            verify = signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return verify;
    }
}
