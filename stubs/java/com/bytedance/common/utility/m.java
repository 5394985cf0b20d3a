// Stand-in for the utility library's obfuscated string helper "m" (not served by Maven Central).
package com.bytedance.common.utility;

public class m {
    public static boolean b(String s) {
        return StringUtils.isEmpty(s);
    }
}
