package app.account.sdk.header;

import app.account.AccountSdk;
import app.account2.AccountCache;
import app.helper.UserUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The headers every request to the forum and account servers carries: user agent, device id,
 * JSON content type, language, and the signed-in account's ticket and access token.
 */
public class HeaderProvider {

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", AccountSdk.getAccountCallBack().getHttpUserAgent());
        headers.put("Device-Id", UserUtils.getDeviceId());
        headers.put("Content-Type", "application/json;charset=utf-8");
        headers.put("Local-Language", Locale.getDefault().toString());
        headers.put("Ticket", AccountCache.getInstance().getTicket());
        headers.put("Access-Token", AccountCache.getInstance().getToken());
        return headers;
    }
}
