// Stand-in for the utility library's obfuscated logger "i" (not served by Maven Central); d and e come from Logger.
package com.bytedance.common.utility;

public class i extends Logger {
    public static boolean a() {
        return debug();
    }

    public static void a(String tag, String msg, Throwable t) {
        log(tag, msg, t);
    }

    public static void b(String msg) {
        debug(msg);
    }
}
