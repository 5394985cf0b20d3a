// Stand-in for a network library's URL helper (not served): a URL is valid as Android's URLUtil judges it.
package app.base.net.util.url;

import android.webkit.URLUtil;

public class UrlUtils {
    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }
}
