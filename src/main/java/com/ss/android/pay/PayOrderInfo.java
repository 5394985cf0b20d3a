/*
 * Parses the server's order JSON into one flat object. Fields for the WeChat or Alipay SDK come
 * from data.sdk_info, and signing and routing fields come from data.trade_info. When both objects
 * exist, it also rebuilds signedContent, the exact string that ttSign must match in
 * BasePaySession. Parsing never throws: missing parts leave fields null, and on an error the trace
 * is printed and the partly filled object is returned.
 */
package com.ss.android.pay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PayOrderInfo {

    public String partnerId;
    public String nonceStr;
    public String sign;
    public String packageName;
    public String timestamp;
    public String appId;
    public String prepayId;
    public String signType;
    public String orderInfoString;

    public String ttSign; // 支付时用的签名
    public String ttSignType; // 验签时的签名方式
    public String callBackUrl;
    /**
     * 1 selects a WeChat session and 2 an Alipay session in PaySessionManager. It defaults to 1
     * when trade_info lacks "way", and stays 0 without trade_info, which is rejected as
     * unsupported.
     */
    public int way; // 支付方式
    public String signedContent; // ttSign签名的原始字符串

    public static PayOrderInfo parse(String json) {
        PayOrderInfo order = new PayOrderInfo();
        final JSONObject data;
        final JSONObject sdkInfo;
        final JSONObject tradeInfo;
        try {
            final JSONObject all = new JSONObject(json);
            data = all.optJSONObject("data");
            // Without a data object every field keeps its default, so way is 0.
            if (data == null) {
                return order;
            }
            sdkInfo = data.optJSONObject("sdk_info");
            tradeInfo = data.optJSONObject("trade_info");

            if (sdkInfo != null) {
                // optString stores "" for absent keys, so the fields set here are never null.
                order.sign = sdkInfo.optString("sign");
                order.packageName = sdkInfo.optString("package");
                order.timestamp = sdkInfo.optString("timestamp");
                order.partnerId = sdkInfo.optString("partnerid");
                order.appId = sdkInfo.optString("appid");
                order.prepayId = sdkInfo.optString("prepayid");
                order.nonceStr = sdkInfo.optString("noncestr");
                order.signType = sdkInfo.optString("sign_type");
                order.orderInfoString = sdkInfo.optString("order_info");
            }

            if (tradeInfo != null) {
                order.ttSign = tradeInfo.optString("tt_sign");
                order.callBackUrl = tradeInfo.optString("call_back_url");
                order.way = tradeInfo.optInt("way", 1);
                order.ttSignType = tradeInfo.optString("tt_sign_type");
            }

            // The signed string is made of every trade_info entry except tt_sign and tt_sign_type,
            // with lowercased keys, plus sdk_info's sign under "sign", sorted by name and joined
            // as name=value with "&". Example: sign "S" with trade_info {way:1, tt_sign:"X",
            // call_back_url:"u"} gives "call_back_url=u&sign=S&way=1".
            if ((sdkInfo != null) && (tradeInfo != null)) {
                List<NameValuePair> encodePara = new ArrayList<NameValuePair>();
                // Copied through toString so that removing the signature keys leaves tradeInfo
                // itself unchanged.
                final JSONObject tt_sign = new JSONObject(tradeInfo.toString());
                encodePara.add(new NameValuePair("sign", order.sign));
                tt_sign.remove("tt_sign");
                tt_sign.remove("tt_sign_type");

                for (final Iterator it = tt_sign.keys(); it.hasNext(); ) {
                    final String key = (String) it.next();
                    // Values are read with optString, so numbers and nested objects are written as
                    // their JSON text.
                    encodePara.add(new NameValuePair(key.toLowerCase(), tt_sign.optString(key, "")));
                }
                // Sorting makes the result independent of the JSONObject's key order.
                Collections.sort(encodePara, new NameValuePairComparator());
                final StringBuilder originBuilder = new StringBuilder();
                boolean isFirst = true;
                for (final NameValuePair pair : encodePara) {
                    if (!isFirst) {
                        originBuilder.append("&");
                    }
                    isFirst = false;
                    originBuilder.append(pair.getName());
                    originBuilder.append("=");
                    originBuilder.append(pair.getValue());
                }
                order.signedContent = originBuilder.toString();
            } else {
                return order;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return order;
    }
}
