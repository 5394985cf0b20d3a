// Stand-in for the utility library's obfuscated digest helper "d" (not served by Maven Central).
package com.bytedance.common.utility;

import java.io.File;

public class d_2 {
    public static String a(File file) {
        return DigestUtils.md5Hex(file);
    }
}
