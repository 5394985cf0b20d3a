/*
 * Decodes a Base64 string into a platform-charset String, sizing the output buffer from the
 * encoded length.
 */
package app.helper.crypto;

import android.util.Base64;
import android.util.Base64InputStream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class Base64Helper {

    static String decodeBase64(String encodedString) {
        byte[] bytes = new byte[getBase64DecodedLength(encodedString)];
        try {
            InputStream in = new Base64InputStream(new ByteArrayInputStream(encodedString.getBytes()), Base64.DEFAULT);
            in.read(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(bytes);
    }

    static int getBase64DecodedLength(String encodedString) {
        // Every 4 characters give 3 bytes, minus one byte for each character from the first '='
        // onward: "QQ==" gives 3 - 2 = 1.
        int length = encodedString.length() / 4 * 3;
        int indexOfPadding = encodedString.indexOf('=');
        if (indexOfPadding != -1) {
            return length - (encodedString.length() - indexOfPadding);
        }
        return length;
    }
}
