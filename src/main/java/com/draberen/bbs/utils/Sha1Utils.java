/*
 * Computes the SHA-1 of a string whose characters are encoded as ISO-8859-1 and returns lowercase
 * hex: sha1 digests the bytes, and toHex writes each of the 20 digest bytes as two characters.
 */
package com.draberen.bbs.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Utils {

    private static String toHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (byte ch : bytes) {
            int x = ch;
            // The unsigned shift and mask give the high nibble even for negative bytes; the loop
            // emits it, then the low nibble, so 0x3c becomes '3' then 'c'.
            int d = (x >>> 4) & 0xf;
            for (int i = 0; i < 2; i++) {
                if (d >= 0 && d <= 9) {
                    buffer.append((char) (48 + d));
                } else {
                    buffer.append((char) (97 + (d - 10)));
                }
                d = x & 0xf;
            }
        }
        return buffer.toString();
    }

    public static String sha1(String plainText) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(plainText.getBytes("iso-8859-1"), 0, plainText.length());
        return toHex(md.digest());
    }
}
