// Stand-in for the utility library's StringUtils (not served by Maven Central).
package com.bytedance.common.utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String decode(String s, Boolean... unused) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }
}
