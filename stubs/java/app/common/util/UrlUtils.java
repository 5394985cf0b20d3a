// Stand-in for a network library's URL helper (not served): appends query parameters to a URL.
package app.common.util;

import android.net.Uri;

import java.util.Map;

public class UrlUtils {
    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }
}
